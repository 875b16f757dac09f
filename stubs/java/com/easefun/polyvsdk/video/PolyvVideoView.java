/*
 * Stand-in for the Polyv video SDK's player view (not served here). It decodes and shows nothing, but
 * plays a video's timeline for real: setVid loads the video's information (see PolyvSDKUtil), then
 * the view goes through prepared and playing (it starts by itself), paused, seek and completed, with
 * the position following the clock; it takes audio focus, sets brightness and volume, and turns
 * taps and drags into the gesture callbacks. There are no ads, teasers or subtitles here.
 */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.*;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public class PolyvVideoView extends FrameLayout implements IPolyvVideoView {
    private static final int ERROR = -1, IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;
    /** Positions kept for autoContinue, per video, for the life of the process. */
    private static final Map<String, Integer> CONTINUE_AT = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final AudioManager.OnAudioFocusChangeListener focusListener = change -> {
        if (this.audioFocusListener != null) this.audioFocusListener.onAudioFocusChange(this, change);
    };
    private final GestureDetector gestures;
    private int state = IDLE;
    private int generation;
    private String vid;
    private PolyvVideoVO video;
    private boolean localPlay;
    private int duration;
    private int position;
    private long playStartedAt;
    private long watchedMillis;
    private String priorityMode = "video";
    private boolean autoContinue;
    private boolean needGestureDetector = true;
    private View bufferingIndicator;
    private PolyvBaseMediaController mediaController;
    private int gesture;
    private int gestureTimes;
    private IPolyvOnPreparedListener2 preparedListener;
    private IPolyvOnPlayPauseListener playPauseListener;
    private OnAudioFocusChangeListener audioFocusListener;
    private IPolyvOnVideoPlayErrorListener2 playErrorListener;
    private IPolyvOnVideoPlayeErrorListener playerErrorListener;
    private IPolyvOnGestureClickListener clickListener;
    private IPolyvOnGestureLeftUpListener leftUpListener;
    private IPolyvOnGestureLeftDownListener leftDownListener;
    private IPolyvOnGestureRightUpListener rightUpListener;
    private IPolyvOnGestureRightDownListener rightDownListener;
    private IPolyvOnGestureSwipeLeftListener swipeLeftListener;
    private IPolyvOnGestureSwipeRightListener swipeRightListener;

    public interface OnAudioFocusChangeListener {
        void onAudioFocusChange(IPolyvVideoView videoView, int focusChange);
    }

    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) clickListener.callback(true, true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                if (gesture == 0) {
                    boolean left = down.getX() < getWidth() / 2f;
                    gesture = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 1 : 2) : left ? (dy > 0 ? 3 : 4) : (dy > 0 ? 5 : 6);
                }
                dragged(gestureTimes++ == 0, false);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) return super.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gesture != 0) {
            dragged(false, true);
            gesture = 0;
            gestureTimes = 0;
        }
        return true;
    }

    /** 1 swipe left, 2 swipe right, 3/4 left half up/down, 5/6 right half up/down. */
    private void dragged(boolean start, boolean end) {
        switch (gesture) {
            case 1: if (swipeLeftListener != null) swipeLeftListener.callback(start, gestureTimes, end); break;
            case 2: if (swipeRightListener != null) swipeRightListener.callback(start, gestureTimes, end); break;
            case 3: if (leftUpListener != null) leftUpListener.callback(start, end); break;
            case 4: if (leftDownListener != null) leftDownListener.callback(start, end); break;
            case 5: if (rightUpListener != null) rightUpListener.callback(start, end); break;
            case 6: if (rightDownListener != null) rightDownListener.callback(start, end); break;
            default: break;
        }
    }

    public void setVid(String vid, int bitRate, boolean mustFromLocal) {
        setVidWithViewerId(vid, bitRate, mustFromLocal, null);
    }

    public void setVidWithViewerId(String vid, int bitRate, boolean mustFromLocal, String viewerId) {
        release();
        this.vid = vid;
        localPlay = (bitRate > 0 ? PolyvVideoUtil.validateLocalVideo(vid, bitRate) : PolyvVideoUtil.validateLocalVideo(vid)).hasLocalVideo();
        if (mustFromLocal && !localPlay) {
            fail(PolyvPlayErrorReason.NOT_LOCAL_VIDEO, "video " + vid + " is not downloaded");
            return;
        }
        try {
            video = PolyvSDKUtil.loadVideoJSON2Video(vid);
        } catch (JSONException e) {
            video = null;
        }
        if (video == null) {
            fail(PolyvPlayErrorReason.LOADING_VIDEO_ERROR, "no information on video " + vid);
            return;
        }
        duration = parseDuration(video.getDuration());
        state = PREPARING;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
        int run = generation;
        // Prepared asynchronously, like a real player; playback then starts by itself.
        handler.post(() -> {
            if (run != generation) return;
            state = PREPARED;
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
            Integer resume = autoContinue ? CONTINUE_AT.get(vid) : null;
            if (resume != null) position = resume;
            if (preparedListener != null) preparedListener.onPrepared();
            if (run == generation) start();
        });
    }

    /** "hh:mm:ss" in milliseconds; 0 when unreadable. */
    private static int parseDuration(String hms) {
        double seconds = 0;
        try {
            for (String part : hms.split(":")) seconds = seconds * 60 + Double.parseDouble(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        return (int) Math.round(seconds * 1000);
    }

    private void fail(int reason, String message) {
        state = ERROR;
        boolean handled = playErrorListener != null && playErrorListener.onVideoPlayError(reason);
        if (!handled && playerErrorListener != null) playerErrorListener.onVideoPlayError(message, message, String.valueOf(reason));
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        if (state == COMPLETED && position >= duration) position = 0;
        state = PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
        audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (playPauseListener != null) playPauseListener.onPlay();
    }

    @Override
    public void pause() {
        pause(false);
    }

    public void pause(boolean isAbandonAudioFocus) {
        if (state != PLAYING) return;
        position = getCurrentPosition();
        watchedMillis += SystemClock.uptimeMillis() - playStartedAt;
        state = PAUSED;
        handler.removeCallbacks(completion);
        CONTINUE_AT.put(vid, position);
        if (isAbandonAudioFocus) audioManager().abandonAudioFocus(focusListener);
        if (playPauseListener != null) playPauseListener.onPause();
    }

    @Override
    public void pause(boolean isAbandonAudioFocus, boolean fromUser) {
        pause(isAbandonAudioFocus);
    }

    private void complete() {
        watchedMillis += SystemClock.uptimeMillis() - playStartedAt;
        position = duration;
        state = COMPLETED;
        CONTINUE_AT.remove(vid);
        audioManager().abandonAudioFocus(focusListener);
        if (playPauseListener != null) playPauseListener.onCompletion();
    }

    /** Moves the position; playback goes on from there if it was playing. */
    public void seekTo(int msec) {
        if (!isInPlaybackState()) return;
        boolean playing = state == PLAYING;
        if (playing) {
            watchedMillis += SystemClock.uptimeMillis() - playStartedAt;
            handler.removeCallbacks(completion);
        }
        position = Math.max(0, Math.min(msec, duration));
        if (playing) {
            playStartedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, duration - position);
        }
    }

    /** Stops playback and forgets the video; listeners and settings stay. */
    public void release() {
        if (state == PLAYING) CONTINUE_AT.put(vid, getCurrentPosition());
        generation++;
        handler.removeCallbacks(completion);
        audioManager().abandonAudioFocus(focusListener);
        state = IDLE;
        video = null;
        duration = 0;
        position = 0;
        watchedMillis = 0;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        if (mediaController != null) mediaController.hide();
    }

    public void destroy() {
        release();
        preparedListener = null;
        playPauseListener = null;
        audioFocusListener = null;
        playErrorListener = null;
        playerErrorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPlayState() {
        return state == PLAYING;
    }

    public boolean isPauseState() {
        return state == PAUSED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public boolean isInPlaybackState() {
        return state >= PREPARED;
    }

    public boolean isExceptionCompleted() {
        return state == ERROR;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    public int getCurrentPosition() {
        if (state != PLAYING) return position;
        return (int) Math.min(duration, position + SystemClock.uptimeMillis() - playStartedAt);
    }

    public int getDuration() {
        return duration;
    }

    /** Whole seconds actually played since the video was set. */
    public int getWatchTimeDuration() {
        long playing = state == PLAYING ? SystemClock.uptimeMillis() - playStartedAt : 0;
        return (int) ((watchedMillis + playing) / 1000);
    }

    public String getCurrentVideoId() {
        return vid;
    }

    public PolyvVideoVO getVideo() {
        return video;
    }

    public String getPriorityMode() {
        return priorityMode;
    }

    public void setPriorityMode(String priorityMode) {
        this.priorityMode = priorityMode;
    }

    /** Only one line serves videos here. */
    public void changeRoute(int route) {
    }

    /** Window brightness 0-100 (the system's when the window has none of its own). */
    public int getBrightness(Activity activity) {
        float own = activity.getWindow().getAttributes().screenBrightness;
        if (own >= 0) return Math.round(own * 100);
        int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        return system * 100 / 255;
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(params);
    }

    /** Media volume 0-100. */
    public int getVolume() {
        AudioManager audio = audioManager();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max : 0;
    }

    public void setVolume(int volume) {
        AudioManager audio = audioManager();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(100, volume)) * max / 100, 0);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        mediaController = controller;
    }

    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    // Settings for ads, teasers, subtitles, preloading and seek modes: there is nothing here they act on.
    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenPreload(boolean open, int seconds) {
    }

    public void setSeekType(int seekType) {
    }

    public void setAudioSeekType(int seekType) {
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) {
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) {
        preparedListener = l;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) {
        playPauseListener = l;
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener l) {
        audioFocusListener = l;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) {
        playErrorListener = l;
    }

    public void setOnVideoPlayerErrorListener(IPolyvOnVideoPlayeErrorListener l) {
        playerErrorListener = l;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        clickListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        leftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        leftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        rightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        rightDownListener = l;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        swipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        swipeRightListener = l;
    }

    // Listeners of things that never happen here (mode changes, buffering, status codes, ads, teasers,
    // subtitles): accepted and not called.
    public void setOnChangeModeListener(IPolyvOnChangeModeListener l) {
    }

    public void setOnVideoTimeoutListener(IPolyvOnVideoTimeoutListener l) {
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) {
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 l) {
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener l) {
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) {
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener l) {
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener l) {
    }

    public void setOnVideoSRTPreparedListener(IPolyvOnVideoSRTPreparedListener l) {
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) {
    }
}
