package com.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;

/**
 * Hold-to-record button: pressing asks the host for the microphone (the host then gives the file
 * path), recording into that MP3 file runs while the button is held, and the take is reported
 * when it is released or {@link #stopRecord()} is called. Takes under one second count as errors.
 */
public class MP3RecordView extends AppCompatImageView {
    private static final String TAG = "MP3RecordView";
    private static final int MIN_MILLIS = 1000;
    private boolean held;

    public interface RecordInterface {
        void requestPermission();
    }

    public interface OnRecordStatueListener {
        void onStart();

        void onError();

        void onComplete(String filePath, int timeMillis);
    }

    private Activity activity;
    private View rootView;
    private CharSequence rootText;
    private RecordInterface recordInterface;
    private OnRecordStatueListener listener;
    private String saveFilePath;
    private MP3Recorder recorder;
    private long startTime;

    public MP3RecordView(Context context) {
        super(context);
    }

    public MP3RecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MP3RecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The screen is kept on while recording. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The hint view; a TextView says "release to end" while recording. */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setRecordInterface(RecordInterface recordInterface) {
        this.recordInterface = recordInterface;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setOnRecordStatueListener(OnRecordStatueListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The host answers through the main thread, so the take starts after its answer.
                if (recordInterface != null) {
                    recordInterface.requestPermission();
                }
                held = true;
                post(this::startRecord);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                held = false;
                stopRecord();
                return true;
            default:
                return true;
        }
    }

    private void startRecord() {
        if (!held || recorder != null || saveFilePath == null || ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        recorder = new MP3Recorder(new File(saveFilePath));
        try {
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start", e);
            recorder = null;
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        setPressed(true);
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (rootView instanceof TextView) {
            rootText = ((TextView) rootView).getText();
            ((TextView) rootView).setText("松开结束");
        }
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Ends a running take and reports it.
     */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        recorder.stop();
        recorder = null;
        int millis = (int) (SystemClock.elapsedRealtime() - startTime);
        setPressed(false);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (rootView instanceof TextView && rootText != null) {
            ((TextView) rootView).setText(rootText);
        }
        if (listener == null) {
            return;
        }
        if (millis < MIN_MILLIS) {
            listener.onError();
        } else {
            listener.onComplete(saveFilePath, millis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRecord();
        super.onDetachedFromWindow();
    }
}
