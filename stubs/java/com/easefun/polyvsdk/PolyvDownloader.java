/*
 * Stand-in for the Polyv video SDK (not served here). Downloads a video on this machine: copies
 * <vid>.mp4 and <vid>.json from the video folder (see PolyvSDKUtil) into the download folder, as
 * <vid>_<definition>.mp4, reporting progress; stop() pauses and start() resumes where it stopped.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason.ErrorType;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.video.PolyvVideoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PolyvDownloader {
    private final String vid;
    private final int bitRate;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile IPolyvDownloaderProgressListener listener;
    private final Object fileLock = new Object();
    private volatile boolean running;
    private volatile int generation;

    PolyvDownloader(String vid, int bitRate) {
        this.vid = vid;
        this.bitRate = bitRate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    public synchronized void start(Context context) {
        if (running) return;
        running = true;
        int run = ++generation;
        new Thread(() -> {
            synchronized (fileLock) {
                download(run);
            }
        }, "polyv-download-" + vid).start();
    }

    public synchronized void stop() {
        running = false;
        generation++;
    }

    /** Stops and removes the downloaded (or partly downloaded) files. */
    public boolean deleteVideo() {
        stop();
        File target = PolyvVideoUtil.validateLocalVideo(vid, bitRate).getFile();
        if (target == null) return false;
        boolean deleted = target.delete();
        deleted |= new File(target.getPath() + ".part").delete();
        if (!PolyvVideoUtil.validateLocalVideo(vid).hasLocalVideo()) new File(target.getParentFile(), vid + ".json").delete();
        return deleted;
    }

    private void download(int run) {
        File target = PolyvVideoUtil.validateLocalVideo(vid, bitRate).getFile();
        File sourceDir = PolyvSDKUtil.videoDir();
        File source = sourceDir != null ? new File(sourceDir, vid + ".mp4") : null;
        if (target == null) {
            fail(ErrorType.DOWNLOAD_DIR_IS_NULL, "no download folder set");
        } else if (source == null || !source.isFile()) {
            fail(ErrorType.VIDEO_NOT_FOUND, "no video " + vid + " on this machine");
        } else {
            File part = new File(target.getPath() + ".part");
            long total = source.length();
            target.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(part, true)) {
                long done = part.length();
                if (in.skip(done) != done) throw new IOException("cannot resume " + part);
                byte[] buffer = new byte[64 * 1024];
                int lastPercent = -1;
                for (int n; run == generation && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / Math.max(total, 1));
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        long current = done;
                        post(l -> l.onDownload(current, total));
                    }
                }
                if (done >= total) {
                    out.close();
                    Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    File json = new File(sourceDir, vid + ".json");
                    if (json.isFile()) {
                        Files.copy(json.toPath(), new File(target.getParentFile(), json.getName()).toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    }
                    post(IPolyvDownloaderProgressListener::onDownloadSuccess);
                }
            } catch (IOException e) {
                fail(ErrorType.WRITE_FAILURE, String.valueOf(e.getMessage()));
            }
        }
        synchronized (this) {
            if (run == generation) running = false;
        }
    }

    private void fail(ErrorType type, String cause) {
        PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(type, cause);
        post(l -> l.onDownloadFail(reason));
    }

    private interface Call {
        void on(IPolyvDownloaderProgressListener listener);
    }

    private void post(Call call) {
        main.post(() -> {
            IPolyvDownloaderProgressListener l = listener;
            if (l != null) call.on(l);
        });
    }
}
