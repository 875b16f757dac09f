/*
 * Shows announcement text in an inflated layout and hides it either when tvIKnow is tapped or
 * about 30 seconds after the latest setData call. Each setData appends its text to whatever is
 * still showing and restarts the timer, so content and countDownTimer are state shared by setData,
 * the dismiss button, the timer's onFinish and onDetachedFromWindow. The dismiss button and
 * onFinish both hide the view and clear content, while onDetachedFromWindow only cancels the
 * timer.
 */
package com.jaltetra.kby.views.edu.practice;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltetra.kby.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @description：直播间公告位置
 */

public class EduLiveAnnouncementView extends FrameLayout {
    private TextView tvIKnow;
    private View announcementView;
    private TextView announceContent;
    /**
     * Text currently on screen; it is null once hidden, so TextUtils.isEmpty lets the next setData
     * replace the text rather than append to it.
     */
    private String content;
    private CountDownTimer countDownTimer;


    public EduLiveAnnouncementView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public EduLiveAnnouncementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public EduLiveAnnouncementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // Tapping the banner outside the button only reports the click to the Sensors Analytics
        // tracker and does not hide anything.
        setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // With attachToRoot true, inflate returns this view, so the lookups below find children of
        // the inflated layout.
        announcementView = LayoutInflater.from(context).inflate(R.layout.view_edu_announcement, this, true);
        announceContent = announcementView.findViewById(R.id.announceContent);
        tvIKnow = announcementView.findViewById(R.id.tvIKnow);
        tvIKnow.setOnClickListener(v -> {
            setVisibility(GONE);
            content = null;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Cancelling here stops onFinish from running for a view that is no longer in a window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setData(String content) {
        // For example, with A showing, setData(B) shows A and B on two lines; after a dismiss the
        // same call would show only B.
        if (TextUtils.isEmpty(this.content)) {
            this.content = content;
        } else {
            this.content = this.content.concat("\n").concat(content);
        }
        // Cancelling before creating a new timer keeps the old timer's onFinish from hiding the
        // newer text; the 30-second window restarts from each call.
        if (countDownTimer == null) {
            createTimer();
        } else {
            countDownTimer.cancel();
            createTimer();
        }
        announceContent.setText(this.content);
        setVisibility(View.VISIBLE);
    }

    private void createTimer() {
        // Interval equals total length, so the view hides after about 30 s; the one tick comes
        // right at the start, so only onFinish hides and clears.
        countDownTimer = new CountDownTimer(30 * 1000, 30 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                EduLiveAnnouncementView.this.setVisibility(GONE);
                content = null;
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }
}
