/*
 * Downloads the update APK into a temporary file through the DownloadManager singleton, checks its
 * MD5 and renames it to the final name that the activity installs from. onStartCommand reads the
 * parameters, goes foreground and calls downloadApk. A once-per-second RxJava timer reads the byte
 * counts stored by the progress listener and posts percentages as AppLoadingEvents and
 * notification updates. The bound activity drives pause, resume and state queries through
 * LocalBinder.
 */
package com.jaltetra.kby.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import notification.NotificationHelper;

import com.jaltetra.kby.util.FileUtils;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.jaltetra.kby.beans.event.AppLoadingEvent;
import com.jaltetra.kby.update.download.DownloadManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import listener.FileProgressListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.colorlog.LogUtils;
import app.common.StorageKeys;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载apk的Service
 */
public class VersionService extends Service
{
    private String downloadUrl;
    private String version;
    //文件的大小/Md5
    private long expectedSize = -1;
    private String md5Hex;

    private NotificationHelper notifier;
    private Disposable disposable;
    private boolean isRunning = false;

    // 下载进度相关变量
    private long totalSize; // 总大小
    /**
     * Written by the download listener and read by the timer thread, with no synchronisation
     * between them.
     */
    private long downloadedBytes; // 已下载的大小

    private LocalBinder binder = new LocalBinder();

    private void downloadApk()
    {
        File subApkPath = DirectoryUtils.getAppFilesDirForExtension(getApplicationContext(), "apk");
        if (!subApkPath.exists())
        {
            subApkPath.mkdirs();
        }
        File apkFile = new File(subApkPath, StorageKeys.APP_FILE_PREFIX.concat(version).concat(".apk"));
        // The temp name lacks the ".apk" suffix, so the activity never picks up a partial
        // download.
        File apkTempFile = new File(subApkPath, StorageKeys.APP_FILE_PREFIX.concat(version).concat("appFileTemp"));
        // A temp file of exactly the expected length with the expected MD5 counts as an earlier
        // finished download. For example, a 20,971,520-byte file when serviceFileSize was
        // "20971520" is renamed and reported complete without any network access.
        if (apkTempFile.exists() && apkTempFile.length() == expectedSize)
        {
            // 临时文件已完整且md5一致时，不再下载，直接作为安装包
            String md5Str = FileUtils.getFileMd5(apkTempFile);
            if (TextUtils.equals(md5Hex, md5Str))
            {
                // The old file is removed first so the rename has no existing target.
                if (apkFile.exists())
                {
                    apkFile.delete();
                }
                apkTempFile.renameTo(apkFile);
                notifier.showCompleted(version);
                EventBus.getDefault().post(new AppLoadingEvent(3, 100, "-1"));
                return;
            }
        }


        // Configures the singleton with the temp file and expected size, then starts it; the same
        // singleton later answers pause, resume and state queries.
        DownloadManager.getInstance()
                .configure(apkTempFile, downloadUrl, expectedSize, new FileProgressListener()
                {
                    @Override
                    public void onStart(long totalLength)
                    {
                        // The timer starts only once the total length is known.
                        startProgressUpdates();
                        notifier.showProgress();
                        String fileSize = FileUtils.formatSize(totalLength, FileUtils.UNIT_MB);
                        EventBus.getDefault().post(new AppLoadingEvent(0, 0, fileSize));
                    }

                    @Override
                    public void onProgress(long totalLength, long currentLength)
                    {
                        // 赋值下载相关变量
                        totalSize = totalLength;
                        downloadedBytes = currentLength;
                    }

                    @Override
                    public void onComplete()
                    {
                        // Stops the timer so that no progress event follows the completion event.
                        if (disposable != null && !disposable.isDisposed())
                        {
                            disposable.dispose();
                        }
                        if (apkTempFile.exists())
                        {
                            String md5Str = FileUtils.getFileMd5(apkTempFile);
                            if (!TextUtils.equals(md5Str, md5Hex))
                            {
                                //md5不匹配,删除临时apk文件，提示用户重新下载
                                // noinspection ResultOfMethodCallIgnored
                                apkTempFile.delete();
                                // The notification is reset and status 5 is posted, so the
                                // activity shows zero progress and a restart button.
                                notifier.updateProgress(0);
                                cancelDownload();
                                // paused, so the user's "重新下载" starts it again
                                DownloadManager.getInstance().pause();
                                EventBus.getDefault().post(new AppLoadingEvent(5, 0, null));
                                return;
                            }
                            if (apkFile.exists())
                            {
                                apkFile.delete();
                            }
                            apkTempFile.renameTo(apkFile);
                        }
                        notifier.showCompleted(version);
                        EventBus.getDefault().post(new AppLoadingEvent(3, 100, "-1"));
                    }

                    @Override
                    public void onError(final Throwable error)
                    {
                        // Stops the timer and posts status 4, which the activity shows as a paused
                        // download that can be continued.
                        if (apkFile.exists())
                        {
                            apkFile.delete();
                        }
                        cancelDownload();
                        EventBus.getDefault().post(new AppLoadingEvent(4, 0, null));
                    }
                })
                .startDownload();
    }

    public void cancelNotification()
    {
        if (notifier != null)
        {
            notifier.cancel();
        }
    }

    /**
     * 获取下载状态
     */
    public int getDownloadStatus()
    {
        // The state lives in the DownloadManager singleton, not in this service, so it reflects
        // whichever download was configured last.
        return DownloadManager.getInstance().getState();
    }

    /**
     * 取消下载
     */
    public void cancelDownload()
    {
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        notifier.dismiss();
        // paused, not reset, so the user's "重新下载" still resumes it
        DownloadManager.getInstance().pause();
    }


    /**
     * 暂停下载
     */
    public int pauseDownload()
    {
        // Stops the timer and hides the notification before pausing; the returned value comes
        // straight from the manager.
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        notifier.dismiss();
        return DownloadManager.getInstance().pause();
    }

    /**
     * 继续下载
     */
    public int resumeDownload()
    {
        // A new timer is started only when none is running, which avoids two timers posting the
        // same progress.
        if (disposable == null || disposable.isDisposed())
        {
            startProgressUpdates();
        }
        notifier.show();
        return DownloadManager.getInstance().startDownload();
    }

    public void startProgressUpdates()
    {
        // interval first emits one second after subscription, and throttleFirst with the same
        // period lets each tick through.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .throttleFirst(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>()
                {
                    @Override
                    public void accept(Long aLong) throws Throwable
                    {
                        // For example, 5,242,880 of 20,971,520 bytes gives 25. Before the first
                        // progress callback both counts are 0, and 0f/0 is NaN, which the int cast
                        // turns into 0.
                        int percentF = (int) (downloadedBytes * 1f / totalSize * 100);
                        String strTotalSize = FileUtils.formatSize(totalSize, FileUtils.UNIT_MB);
                        LogUtils.logDebug("VersionService", "downloading:percentF = " + percentF + "||totalSize = " + strTotalSize);
                        EventBus.getDefault().post(new AppLoadingEvent(1, percentF, strTotalSize));
                        // 显示进度
                        if (notifier != null)
                        {
                            notifier.updateProgress(percentF);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Only the same-process activity casts this binder, to reach the service directly.
        return binder;
    }


    public class LocalBinder extends Binder
    {
        public VersionService getService()
        {
            return VersionService.this;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtils.logInfo("VersionService", "version service destroy");
        if (disposable != null && !disposable.isDisposed())
        {
            disposable.dispose();
        }
        // Removes the foreground notification together with the service.
        stopForeground(true);
        isRunning = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // A fresh helper is created on each start command, replacing the one that earlier
        // callbacks used.
        notifier = new NotificationHelper(getApplicationContext());
        downloadUrl = intent.getStringExtra("downloadUrl");
        version = intent.getStringExtra("version");
        String strExpectSize = intent.getStringExtra("serviceFileSize");
        if (!TextUtils.isEmpty(strExpectSize))
        {
            // A non-numeric size string throws NumberFormatException here.
            expectedSize = Long.parseLong(strExpectSize);
        }
        md5Hex = intent.getStringExtra("downloadFileMd5");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Required on O and later, because the activity started this service with
            // startForegroundService.
            startForeground(1011, notifier.buildNotification(getApplicationContext()));
        }
        downloadApk();
        // If the process is killed, the system redelivers the last intent and the download begins
        // again through downloadApk.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        LogUtils.logDebug("VersionService", "VersionService - onUnbind - from = " + intent.getStringExtra("from"));
        // Returning false means onRebind is not called when a client binds again.
        return false;
    }
}
