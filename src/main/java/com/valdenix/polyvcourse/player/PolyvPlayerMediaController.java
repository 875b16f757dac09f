package com.valdenix.polyvcourse.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valdenix.polyvcourse.utils.PlayerNetworkHelper;

/**
 * Playback bar of the course player (play/pause, position, seek bar, full screen, lock). It shows
 * for a few seconds after a tap, turns the screen for full screen, and warns before playing over
 * mobile data.
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {
    private static final long SHOW_TIME = 5000;

    private final ImageView playButton;
    private final ImageView lockButton;
    private final TextView currentTime;
    private final TextView totalTime;
    private final SeekBar seekBar;
    private final LinearLayout bar;
    private ViewGroup parentView;
    private int portraitHeight;
    private boolean full;
    private boolean locked;
    private PolyvVideoView videoView;
    private PolyvPlayerAudioCoverView audioCoverView;
    private VideoStateChangeListener videoStateChangeListener;
    private PlayerNetworkHelper networkHelper;
    private View flowTipsView;
    private View flowCancelButton;

    public interface VideoStateChangeListener {
        void onFullScreenChanged(boolean full);
    }

    private final Runnable hideTask = this::hide;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            PolyvVideoView video = video();
            if (video != null && isShowing()) {
                seekBar.setMax(video.getDuration());
                seekBar.setProgress(video.getCurrentPosition());
                currentTime.setText(PlayerTipView.formatTime(video.getCurrentPosition()));
                totalTime.setText(PlayerTipView.formatTime(video.getDuration()));
                playButton.setImageResource(video.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
                postDelayed(this, 1000);
            }
        }
    };

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> togglePlay());
        bar.addView(playButton);
        currentTime = timeText(context);
        bar.addView(currentTime);
        seekBar = new SeekBar(context);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTime = timeText(context);
        bar.addView(totalTime);
        ImageView fullButton = new ImageView(context);
        fullButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullButton.setOnClickListener(v -> {
            if (full) {
                changeToPortrait();
            } else {
                changeToLandscape();
            }
        });
        bar.addView(fullButton);
        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_idle_lock);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setAlpha(locked ? 1f : 0.5f);
            bar.setVisibility(locked ? INVISIBLE : VISIBLE);
            show();
        });
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTime.setText(PlayerTipView.formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                removeCallbacks(hideTask);
                removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PolyvVideoView video = video();
                if (video != null && canDragSeek(seekBar.getProgress())) {
                    video.seekTo(seekBar.getProgress());
                }
                show();
            }
        });
        setVisibility(GONE);
    }

    private static TextView timeText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(PlayerTipView.formatTime(0));
        return text;
    }

    /** The layout holding the video; it is made full screen in landscape. */
    public void bindParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setAudioCoverView(PolyvPlayerAudioCoverView audioCoverView) {
        this.audioCoverView = audioCoverView;
    }

    public void setVideoStateChangeListener(VideoStateChangeListener listener) {
        videoStateChangeListener = listener;
    }

    /**
     * flowTips asks before playing over mobile data: its continue button plays, its cancel button
     * closes it.
     */
    public void bindNetworkHelper(PlayerNetworkHelper helper, View flowTips, View continueButton, View cancelButton, int mode) {
        networkHelper = helper;
        flowTipsView = flowTips;
        flowCancelButton = cancelButton;
        continueButton.setOnClickListener(v -> {
            flowTips.setVisibility(GONE);
            PolyvVideoView video = video();
            if (video != null) {
                video.start();
            }
        });
        cancelButton.setOnClickListener(v -> flowTips.setVisibility(GONE));
    }

    /** The video view under the bound parent layout. */
    private PolyvVideoView video() {
        if (videoView == null && parentView != null) {
            videoView = findVideoView(parentView);
        }
        return videoView;
    }

    private static PolyvVideoView findVideoView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PolyvVideoView) {
                return (PolyvVideoView) child;
            }
            if (child instanceof ViewGroup) {
                PolyvVideoView found = findVideoView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void togglePlay() {
        PolyvVideoView video = video();
        if (video == null) {
            return;
        }
        if (video.isPlaying()) {
            video.pause(false, true);
        } else {
            video.start();
        }
        show();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hideTask);
        removeCallbacks(progressTask);
        post(progressTask);
        postDelayed(hideTask, SHOW_TIME);
    }

    @Override
    public void hide() {
        removeCallbacks(hideTask);
        removeCallbacks(progressTask);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isLocked() {
        return locked;
    }

    /** A seek gesture takes over from the bar. */
    public void prepareGestureSeek() {
        hide();
    }

    public boolean canDragSeek(int position) {
        PolyvVideoView video = video();
        return video != null && position >= 0 && position <= video.getDuration();
    }

    public void onVideoPrepared() {
        show();
    }

    public void onSrtPrepared(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Playback is starting: over mobile data the video waits for the user's consent, unless it plays from the device.
     */
    public void onStartPlay() {
        PolyvVideoView video = video();
        if (networkHelper != null && flowTipsView != null && networkHelper.isConnected() && !networkHelper.isWifiConnected()
                && !(video != null && video.isLocalPlay())) {
            if (video != null && video.isPlaying()) {
                video.pause(true);
            }
            flowTipsView.setVisibility(VISIBLE);
            flowCancelButton.setVisibility(VISIBLE);
        }
    }

    public void resetOnCompletion() {
        playButton.setImageResource(android.R.drawable.ic_media_play);
        seekBar.setProgress(seekBar.getMax());
        show();
    }

    public void resetView() {
        locked = false;
        bar.setVisibility(VISIBLE);
        seekBar.setProgress(0);
        currentTime.setText(PlayerTipView.formatTime(0));
        totalTime.setText(PlayerTipView.formatTime(0));
        playButton.setImageResource(android.R.drawable.ic_media_play);
        if (audioCoverView != null) {
            audioCoverView.hideCover();
        }
    }

    public boolean getVideoIsFull() {
        return full;
    }

    public void changeToLandscape() {
        setFull(true, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void changeToPortrait() {
        setFull(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setFull(boolean toFull, int orientation) {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
        if (parentView != null) {
            ViewGroup.LayoutParams params = parentView.getLayoutParams();
            if (params != null) {
                if (toFull && !full) {
                    portraitHeight = params.height;
                }
                params.height = toFull ? ViewGroup.LayoutParams.MATCH_PARENT : (full ? portraitHeight : params.height);
                parentView.setLayoutParams(params);
            }
        }
        full = toFull;
        lockButton.setVisibility(toFull ? VISIBLE : GONE);
        if (!toFull) {
            locked = false;
            bar.setVisibility(VISIBLE);
        }
        if (videoStateChangeListener != null) {
            videoStateChangeListener.onFullScreenChanged(toFull);
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
