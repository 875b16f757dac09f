/*
 * A foreground service that records the screen into a file through ScreenRecorder. onStartCommand
 * posts the ongoing notification, sets the video size to 1920×1080, and builds a MediaProjection
 * from the resultCode and data extras. Clients then bind and use ServiceBinder to set a
 * BufferListener and a Stoppable and to start or stop recording. Starting reuses one
 * VirtualDisplay and builds a recorder writing under DirectoryUtils's directory. Its finish
 * callback stops recording, notifies the Stoppable, shows toasts and deletes the file on failure;
 * the finish of a recording that a newer one has replaced is ignored.
 * The service must be started with those extras before the binder's startRecording, because the
 * projection comes only from onStartCommand.
 */
package com.jaltetra.kby.record;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.jaltetra.kby.R;
import com.jaltetra.kby.record.screen.ScreenRecorder;
import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

import app.audio.AudioEncodeConfig;
import app.audio.BufferListener;
import app.audio.Stoppable;
import app.audio.VideoSize;

public class RecordService extends Service {
    /**
     * Result code from the intent, -1 when absent, passed with the data extra to
     * getMediaProjection.
     */
    private int resultCode;

    /**
     * The 320×420 defaults apply only until an intent reaches onStartCommand, which sets
     * 1920×1080.
     */
    private int videoWidth = 320;

    private int videoHeight = 420;

    private MediaProjection mediaProjection;

    private VirtualDisplay virtualDisplay;

    private ScreenRecorder screenRecorder;

    private boolean started;

    /**
     * Handed to each new recorder in startRecording, so setCallback must come before that call to
     * take effect.
     */
    private BufferListener callback;

    /**
     * Told to stop whenever the recorder finishes, whether it succeeded or failed.
     */
    private Stoppable listener;

    private AudioEncodeConfig createAudioConfig(){
        return new AudioEncodeConfig();
    }

    private VideoSize createVideoConfig() {
        return new VideoSize(videoWidth, videoHeight);
    }

    private VirtualDisplay prepareVirtualDisplay(MediaProjection mp, VideoSize videoSize) {
        // The display is created once with density 1 and no surface. Later calls reuse it and
        // resize only when its current size differs, e.g. a 320×420 display is resized for a
        // 1920×1080 request. Without a projection there is no display; the recorder then draws
        // the app's own window.
        if (mp == null) {
            return null;
        }
        if (virtualDisplay == null) {
            virtualDisplay = mp.createVirtualDisplay("ScreenRecorder-display0", videoSize.width, videoSize.height, 1 /*dpi*/,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    null /*surface*/, null, null);
        } else {
            // resize if size not matched
            Point size = new Point();
            virtualDisplay.getDisplay().getSize(size);
            if (size.x != videoSize.width || size.y != videoSize.height) {
                virtualDisplay.resize(videoSize.width, videoSize.height, 1);
            }
        }

        return virtualDisplay;
    }
    private ScreenRecorder startScreenRecorder(MediaProjection mediaProjection, VideoSize video, AudioEncodeConfig audio, String dst) {
        VirtualDisplay display = prepareVirtualDisplay(mediaProjection, video);
        ScreenRecorder r = new ScreenRecorder(video, audio, display, dst);
        r.setListener(new ScreenRecorder.Listener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onRecording(long presentationTimeUs) {

                Log.e("onRecording",presentationTimeUs+"");

            }

            @Override
            public void onFinish(final Throwable e) {
                // The finish work runs through an Rx chain observed on the main thread, since it
                // shows toasts. The Throwable decides whether the output file is removed.
                Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ts) {
                        if (screenRecorder != null && screenRecorder != r) return; // a recording replaced by a newer one (重录) ends quietly
                        stopRecording();
                        if (listener!=null){
                            listener.stop();
                        }
                        // The end toast shows on every finish of the current recording. A failure adds a second toast and
                        // deletes the file at dst.
                        Toast.makeText(getApplicationContext(), "录制结束" + ts, Toast.LENGTH_SHORT).show();

                        if (e != null) {
                            Toast.makeText(getApplicationContext(), "录制失败：" + ts, Toast.LENGTH_SHORT).show();
                            File file = new File(dst);
                            if (file.exists()){
                                file.delete();
                            }
                        }
                    }
                });
            }
        });
        return r;
    }
    public boolean startRecording(String fileDir,String permission,String fileFullName) {
        try {
            VideoSize video = createVideoConfig();
            AudioEncodeConfig audio = createAudioConfig();

            // Output goes to fileFullName inside the directory that DirectoryUtils returns for
            // fileDir and permission.
            File outputFile =  DirectoryUtils.getDoubleCacheDir(this, fileDir, permission);
            outputFile = new File(outputFile,fileFullName);

            // If mediaProjection is still null there is no display and the recorder captures the
            // app's own window.
            screenRecorder = startScreenRecorder(mediaProjection, video, audio, outputFile.getPath());
            screenRecorder.setBufferListener(callback);
            screenRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A recorder that failed to start is stopped and released, and the failure returned.
            stopRecording();
            return false;
        }
        return true;
    }
    public void stopRecording() {
        if (screenRecorder != null ) {
            screenRecorder.stop();
        }
        // Clearing the field makes repeat calls skip the second stop, such as onFinish after a
        // client stop, or onDestroy.
        screenRecorder = null;
    }

    private void releaseProjection() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
        releaseProjection();

        // Cancels the same 1012 id that startForeground used.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(1012);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification =
                new NotificationCompat.Builder(this, "recordChannelId")
                        .setSmallIcon(R.drawable.icon_base)
                        .setContentTitle("录屏")
                        .setContentText(getString(R.string.app_name) + "双录录屏中")
                        .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, the recordChannelId channel used by the notification above
            // is registered before startForeground.
            NotificationChannel notificationChannel = new NotificationChannel("recordChannelId", "通道说明", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Foreground starts before the null-intent check, so even a start without an intent
        // promotes the service.
        startForeground(1012, notification);
        // A null intent leaves the size and the projection unchanged.
        if (intent==null){
            return super.onStartCommand(intent, flags, startId);
        }
        started = false;
        resultCode = intent.getIntExtra("resultCode", -1);
        videoWidth = 1920;
        // Both dimensions are forced to even values; 1920 and 1080 already are, so neither
        // changes.
        if (videoWidth % 2 != 0) {
            videoWidth --;
        }

        videoHeight = 1080;
        if (videoHeight % 2 != 0){
            videoHeight --;
        }

        // The data extra is the Intent passed together with resultCode to getMediaProjection.
        Intent mediaProjectionData = intent.getParcelableExtra("data");

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        releaseProjection();
        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, mediaProjectionData);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returned from every onBind; its methods call straight into this service instance.
     */
    public class ServiceBinder extends Binder {
        public boolean startRecording(String fileDir,String permission,String fileFullName){
            return RecordService.this.startRecording(fileDir,permission,fileFullName);
        }
        public void stopRecording(){
            RecordService.this.stopRecording();
        }

        public void setCallback(BufferListener callback) {
            RecordService.this.callback = callback;
        }

        public void setListener(Stoppable stoppable) {
            listener = stoppable;
        }
    }
}
