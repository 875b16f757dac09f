package com.jaltetra.kby.record.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.audio.AudioEncodeConfig;
import app.audio.BufferListener;
import app.audio.SurfaceInputAdapter;
import app.audio.VideoEncodeConfig;
import app.audio.VideoSize;
import stack.ActivityStack;

/**
 * Records the screen into dst. With a virtual display (a granted MediaProjection) the display
 * feeds an H.264 encoder whose output is muxed into MP4. Without one (no projection on this
 * device) the app's own top window is drawn five times a second and written as JPEG frames.
 */
public class ScreenRecorder {
    public interface Listener {
        void onStart();

        void onRecording(long presentationTimeUs);

        void onFinish(Throwable e);
    }

    private static final long FRAME_MS = 200;
    private final VideoSize size;
    private final VirtualDisplay display;
    private final String dst;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;
    private BufferListener bufferListener;
    private volatile boolean running;
    private FileOutputStream frames;
    private long startMs;

    public ScreenRecorder(VideoSize size, AudioEncodeConfig audio, VirtualDisplay display, String dst) {
        this.size = size;
        this.display = display;
        this.dst = dst;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setBufferListener(BufferListener bufferListener) {
        this.bufferListener = bufferListener;
    }

    public void start() throws IOException {
        running = true;
        startMs = System.currentTimeMillis();
        if (display != null) {
            SurfaceInputAdapter video = new SurfaceInputAdapter(new VideoEncodeConfig(size, null));
            MediaCodec codec = video.prepare();
            display.setSurface(video.getInputSurface());
            MediaMuxer muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            new Thread(() -> drain(video, codec, muxer), "ScreenRecorder").start();
        } else {
            frames = new FileOutputStream(dst);
            main.post(frameTask);
        }
        if (listener != null) listener.onStart();
    }

    public void stop() {
        if (!running) return;
        running = false;
        if (frames != null) {
            main.removeCallbacks(frameTask);
            IOException err = null;
            try {
                frames.close();
            } catch (IOException e) {
                err = e;
            }
            frames = null;
            if (listener != null) listener.onFinish(err);
        }
    }

    private void drain(SurfaceInputAdapter video, MediaCodec codec, MediaMuxer muxer) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        Throwable err = null;
        try {
            while (running) {
                int i = codec.dequeueOutputBuffer(info, 10_000);
                if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                } else if (i >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(i);
                    if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(track, buffer, info);
                        written(buffer, info.presentationTimeUs);
                    }
                    codec.releaseOutputBuffer(i, false);
                }
            }
            if (track >= 0) muxer.stop();
        } catch (Exception e) {
            err = e;
        } finally {
            display.setSurface(null);
            video.release();
            muxer.release();
            if (listener != null) listener.onFinish(err);
        }
    }

    /** One frame of the app's top window, scaled into the video size. */
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            Activity top = ActivityStack.getInstance().getTopActivity();
            try {
                if (top != null) {
                    View v = top.getWindow().getDecorView();
                    Bitmap bmp = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    canvas.scale((float) size.width / Math.max(1, v.getWidth()), (float) size.height / Math.max(1, v.getHeight()));
                    v.draw(canvas);
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 70, jpeg);
                    bmp.recycle();
                    frames.write(jpeg.toByteArray());
                    written(ByteBuffer.wrap(jpeg.toByteArray()), (System.currentTimeMillis() - startMs) * 1000);
                }
                main.postDelayed(this, FRAME_MS);
            } catch (IOException e) {
                running = false;
                if (listener != null) listener.onFinish(e);
            }
        }
    };

    private void written(ByteBuffer data, long ptsUs) {
        if (bufferListener != null) bufferListener.onBuffer(data);
        if (listener != null) listener.onRecording(ptsUs);
    }
}
