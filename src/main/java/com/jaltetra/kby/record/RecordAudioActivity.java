/*
 * Runs a full-width screen anchored to the bottom for recording a voice clip, playing it back and
 * uploading it. Pressing the record view first requests RECORD_AUDIO. Once granted, a fresh
 * temp.mp3 in the app's mp3 directory becomes the save target, and a status listener is attached.
 * Its onStart creates timerSubscription, its tick stops recording at the length limit, and its
 * onComplete keeps the file path and whole seconds. Saving uploads that file; success stores the
 * returned path and leaves via onBackPressed, which posts an AudioRecordResult. Reset and cancel
 * delete the local file and clear both paths.
 */
package com.jaltetra.kby.record;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valdenix.baselibrary.utils.part.DirectoryUtils;
import com.valdenix.baselibrary.utils.permission.PermissionRequester;
import com.jaltetra.kby.R;
import com.jaltetra.kby.beans.FileUploadResult;
import com.jaltetra.kby.beans.event.AudioRecordResult;
import com.jaltetra.kby.net.ApiClient2;
import com.jaltetra.kby.uibase.BaseActivity;
import com.view.MP3RecordView;

import app.dimen.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import com.valdenix.baselibrary.utils.permission.PermissionCallback;
import com.valdenix.baselibrary.utils.permission.PermissionType;

public class RecordAudioActivity extends BaseActivity {

    private static final int STATE_IDLE = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_PLAYING = 3;

    private MP3RecordView recordView;

    private ImageView recordAnimView;
    private AnimationDrawable recordAnim;

    private TextView recordHint;
    private TextView playHint;

    private TextView resetButton;
    private TextView cancelButton;
    private TextView saveButton;

    /**
     * Length of the last finished recording in whole seconds. It is sent with the result and set
     * back to 0 by reset.
     */
    private int recordedSeconds;

    /**
     * Upper bound in seconds for a recording. The maxTime extra can lower it but never raise it
     * above 60.
     */
    private int maxSeconds = 60;

    /**
     * Plays back the recorded file and is stopped on reset. Its listener starts the frame
     * animation when playback starts and restores the still frame on finish or error.
     */
    private AudioPlayer audioPlayer;
    /**
     * Local path of the last completed recording, set by onComplete. It is null before that and
     * after deleteAudioFile; uploadAudio refuses to run while it is empty.
     */
    private String audioFilePath;

    private io.reactivex.rxjava3.disposables.Disposable timerSubscription;

    /**
     * Server path from a successful upload. Whether it is empty decides which status onBackPressed
     * reports.
     */
    private String uploadedFilePath;

    @Override
    public void onBackPressed() {
        // The result is posted after super.onBackPressed. It therefore fires on a real back press
        // and also when cancel or upload success call this method.
        super.onBackPressed();
        // A subscription still judged active by isDisposed() is disposed, so its callback no longer reaches
        // onTick after the screen closes.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
        if (TextUtils.isEmpty(uploadedFilePath)) {
            // Status "0" with empty path and duration means no uploaded clip. Status "1" carries
            // the uploaded path and the seconds, e.g. a 12 s clip gives ("1", path, "12").
            EventBus.getDefault().post(new AudioRecordResult("0", "", ""));
        } else {
            EventBus.getDefault().post(new AudioRecordResult("1", uploadedFilePath, String.valueOf(recordedSeconds)));
        }

        startBottomTransition();
    }

    @Override
    protected void onDestroy() {
        audioPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);

        Window window = getWindow();
        // Anchors the window to the bottom edge and widens it to the display width.
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParam = window.getAttributes();
        layoutParam.width = d.getWidth();
        window.setAttributes(layoutParam);

        String timeParam = getIntent().getStringExtra("maxTime");

        if (!TextUtils.isEmpty(timeParam)) {
            // maxTime "90" gives 60 and "30" gives 30. The extra must parse as an int, since
            // Integer.parseInt throws otherwise.
            maxSeconds = Math.min(Integer.parseInt(timeParam), 60);
        }

        recordView = findViewById(R.id.recordView);
        recordView.setActivity(this);
        recordAnimView = findViewById(R.id.ivRecorderAnim);
        recordHint = findViewById(R.id.tvPressRecordAudio);
        playHint = findViewById(R.id.tvPressPlayAudio);
        resetButton = findViewById(R.id.tvAudioReset);
        cancelButton = findViewById(R.id.tvCancel);
        saveButton = findViewById(R.id.tvSave);
        // Three frames of 300 ms each, looping because one-shot is off.
        recordAnim = new AnimationDrawable();
        recordAnim.addFrame(ContextCompat.getDrawable(appContext,R.drawable.audio_anim1), 300);
        recordAnim.addFrame(ContextCompat.getDrawable(appContext,R.drawable.audio_anim2), 300);
        recordAnim.addFrame(ContextCompat.getDrawable(appContext,R.drawable.audio_anim3), 300);
        recordAnim.setOneShot(false);

        audioPlayer = new AudioPlayer(appContext, new AudioPlayer.PlayCallback() {
            @Override
            public void onStart() {
                recordAnimView.setImageDrawable(recordAnim);
                recordAnim.start();

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError() {
                recordAnim.stop();
                // Error and finish both stop the loop and reset the view to the audio_anim3
                // drawable, the same still image that reset uses.
                recordAnimView.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.audio_anim3));
            }

            @Override
            public void onFinish() {
                recordAnim.stop();
                recordAnimView.setImageDrawable(ContextCompat.getDrawable(appContext,R.drawable.audio_anim3));
            }
        });

        recordView.setRootView(recordHint);
        recordView.setRecordInterface(new MP3RecordView.RecordInterface() {
            @Override
            public void requestPermission() {
                // The requester is created on first use and reused for later presses.
                if (permissionHelper == null) {
                    permissionHelper = new PermissionRequester(RecordAudioActivity.this);
                }
                PermissionType permissionType = PermissionType.RECORD_AUDIO;

                permissionHelper.requestPermissionsWithCallback(new PermissionType[]{permissionType},
                        new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                try {
                                    // Each grant deletes and recreates temp.mp3, so every take
                                    // reuses the same local path.
                                    File mp3Dir = DirectoryUtils.getAppFilesDirForExtension(appContext, "mp3");
                                    File mp3File = new File(mp3Dir, "temp.mp3");
                                    if (mp3File.exists()) {
                                        mp3File.delete();
                                    }
                                    mp3File.createNewFile();

                                    recordView.setSaveFilePath(mp3File.getPath());
                                    // The listener is replaced on every grant; its callbacks own
                                    // timerSubscription.
                                    recordView.setOnRecordStatueListener(new MP3RecordView.OnRecordStatueListener() {
                                        @Override
                                        public void onStart() {
                                            // Created when recording starts, with maxSeconds and
                                            // TimeUnit.SECONDS as arguments. Its value goes to
                                            // onTick on the main thread, and its errors are
                                            // dropped.
                                            timerSubscription = Observable.timer(maxSeconds, TimeUnit.SECONDS)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(i -> {
                                                        onTick(i);
                                                    }, throwable -> {

                                                    });
                                        }

                                        @Override
                                        public void onError() {
                                            // An error cancels the pending subscription but stores
                                            // no path or duration, so audioFilePath keeps its
                                            // earlier value.
                                            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                                                timerSubscription.dispose();
                                            }
                                        }

                                        @Override
                                        public void onComplete(String filePath, int timeMillis) {
                                            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                                                timerSubscription.dispose();
                                            }
                                            // Integer division truncates, e.g. 2500 ms becomes 2
                                            // seconds and 900 ms becomes 0.
                                            recordedSeconds = timeMillis / 1000;
                                            playHint.setVisibility(View.VISIBLE);
                                            recordAnimView.setVisibility(View.VISIBLE);
                                            // The label is the seconds, a double-quote mark and
                                            // the play_audio string, e.g. 12" followed by that
                                            // text.
                                            String duration = recordedSeconds + "\"" + getString(R.string.play_audio);
                                            playHint.setText(duration);
                                            // Kept for playback, upload and deletion.
                                            audioFilePath = filePath;
                                        }

                                        // 达到最长录音时长后停止录音
                                        private void onTick(Long i) throws Throwable {
                                            // Disposes first so the subscription cannot reach this
                                            // handler again, then stops recording through
                                            // recordView.
                                            if (timerSubscription != null && !timerSubscription.isDisposed()) {
                                                timerSubscription.dispose();
                                            }
                                            recordView.stopRecord();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
            }
        });

        bindButtons();
    }

    private void onResetClicked(kotlin.Unit clickEvent) throws Throwable {
        recordedSeconds = 0;
        // Reset stops playback and the animation and hides the play hint. It then deletes the file
        // and clears both paths, so save reports that nothing is recorded.
        audioPlayer.stop();
        recordAnim.stop();
        recordAnimView.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.audio_anim3));
        recordAnimView.setVisibility(View.INVISIBLE);
        playHint.setVisibility(View.GONE);
        deleteAudioFile();
    }

    private void onPlayClicked(kotlin.Unit clickEvent) throws Throwable {
        // Uses the path onComplete stored; reset clears that path and hides this hint together.
        audioPlayer.play(audioFilePath);
    }

    private void onSaveClicked(kotlin.Unit clickEvent) throws Throwable {
        uploadAudio();
    }

    private void onCancelClicked(kotlin.Unit clickEvent) throws Throwable {
        // Deleting first also clears uploadedFilePath, so a cancel always reports status "0".
        deleteAudioFile();
        onBackPressed();
    }

    private void deleteAudioFile() {
        if (audioFilePath != null) {
            File file = new File(audioFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
        // Both paths are cleared even when no file existed, so later uploads and results see no
        // recording.
        audioFilePath = null;
        uploadedFilePath = null;
    }

    private void onUploadSuccess(FileUploadResult fileUploadResult) throws Throwable {
        // Storing the path before onBackPressed makes the posted result carry status "1".
        uploadedFilePath = fileUploadResult.datas.absolutePath;
        onBackPressed();
    }

    private void onUploadError(Throwable e) throws Throwable {
        String msg = e.getMessage();
        // Falls back to a fixed message when the error has no message text.
        ToastUtil.showShortToastText(appContext, TextUtils.isEmpty(msg) ? "上传失败" : msg);
    }

    private void uploadAudio() {
        // Nothing is uploaded before a take completes or after reset or cancel has cleared the
        // path.
        if (TextUtils.isEmpty(audioFilePath)) {
            ToastUtil.showShortToastText(appContext, "尚未录制音频");
            return;
        }

        File mp3File = new File(audioFilePath);
        // The file is sent as a part named file, followed by a second form field type=voice.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mp3File);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", mp3File.getName(), fileRequestBody);
        builder.addFormDataPart("type", "voice");

        builder.setType(MultipartBody.FORM);

        ApiClient2.getInstance()
                .getApiService()
                .uploadFile(builder.build())
                .compose(bindUntilEvent(com.trello.rxlifecycle4.android.ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileUploadResult -> {
                    onUploadSuccess(fileUploadResult);
                }, throwable -> {
                    onUploadError(throwable);
                });
    }

    public void bindButtons() {
        // Each button is wired the same way: throttleFirst with a one-second argument is applied before its
        // handler.
        com.jakewharton.rxbinding4.view.RxView.clicks(cancelButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(clickEvent -> {
                    onCancelClicked(clickEvent);
                });

        com.jakewharton.rxbinding4.view.RxView.clicks(saveButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(clickEvent -> {
                    onSaveClicked(clickEvent);
                });

        com.jakewharton.rxbinding4.view.RxView.clicks(playHint)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(clickEvent -> {
                    onPlayClicked(clickEvent);
                });

        com.jakewharton.rxbinding4.view.RxView.clicks(resetButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(clickEvent -> {
                    onResetClicked(clickEvent);
                });
    }
}
