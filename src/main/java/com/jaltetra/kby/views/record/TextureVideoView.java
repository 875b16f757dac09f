package com.jaltetra.kby.views.record;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Plays one video file on a TextureView with play, pause, stop and seek; reports when the video is
 * prepared and ended, and the position every half second while playing.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureVideoView";
    private static final long PROGRESS_INTERVAL = 500;

    public enum State {
        UNINITIALIZED, PLAY, STOP, PAUSE, END
    }

    public interface MediaPlayerListener {
        void onVideoPrepared();

        void onVideoEnd();
    }

    public interface PlayerProgressCallBck {
        void playerCallBack(int current, String event);
    }

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private State mState = State.UNINITIALIZED;
    private boolean mIsVideoPrepared;
    private boolean mIsDataSourceSet;
    private boolean mIsViewAvailable;
    private boolean mIsPlayCalled;
    /** 0: fill the view and crop the video; otherwise show the whole video. */
    private int scaleType;
    private MediaPlayerListener listener;
    private PlayerProgressCallBck progressCallBck;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mState != State.PLAY || mediaPlayer == null) {
                return;
            }
            if (progressCallBck != null) {
                progressCallBck.playerCallBack(mediaPlayer.getCurrentPosition(), "progress");
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        if (mediaPlayer != null && mIsVideoPrepared) {
            updateTransform(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    public void setListener(MediaPlayerListener listener) {
        this.listener = listener;
    }

    public void setProgressCallBck(PlayerProgressCallBck callBck) {
        this.progressCallBck = callBck;
    }

    public State getmState() {
        return mState;
    }

    public boolean ismIsVideoPrepared() {
        return mIsVideoPrepared;
    }

    /**
     * Loads the video and prepares it in the background; an earlier video is dropped.
     */
    public void setDataSource(Context context, Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (Exception e) {
            Log.e(TAG, "setDataSource", e);
            return;
        }
        mIsDataSourceSet = true;
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> updateTransform(width, height));
        mediaPlayer.setOnCompletionListener(mp -> {
            mState = State.END;
            removeCallbacks(progressTask);
            if (listener != null) {
                listener.onVideoEnd();
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            mIsVideoPrepared = true;
            if (listener != null) {
                listener.onVideoPrepared();
            }
            if (mIsPlayCalled) {
                play();
            }
        });
        mediaPlayer.prepareAsync();
    }

    /**
     * Starts or resumes; called before the video is ready, it starts once it is.
     */
    public void play() {
        if (!mIsDataSourceSet) {
            return;
        }
        mIsPlayCalled = true;
        if (!mIsVideoPrepared || !mIsViewAvailable || mState == State.PLAY) {
            return;
        }
        if (mState == State.END) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.start();
        mState = State.PLAY;
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void pause() {
        if (mState != State.PLAY) {
            return;
        }
        mState = State.PAUSE;
        mIsPlayCalled = false;
        mediaPlayer.pause();
        removeCallbacks(progressTask);
    }

    /**
     * Stops and goes back to the start; play() plays from the beginning.
     */
    public void stop() {
        mIsPlayCalled = false;
        removeCallbacks(progressTask);
        if (mState == State.UNINITIALIZED || mState == State.STOP) {
            return;
        }
        mState = State.STOP;
        if (mIsVideoPrepared) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    public void seekTo(int millis) {
        if (mIsVideoPrepared) {
            mediaPlayer.seekTo(millis);
        }
    }

    public int getDuration() {
        return mIsVideoPrepared ? mediaPlayer.getDuration() : 0;
    }

    private void release() {
        removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mState = State.UNINITIALIZED;
        mIsVideoPrepared = false;
        mIsDataSourceSet = false;
        mIsPlayCalled = false;
    }

    private void updateTransform(int videoWidth, int videoHeight) {
        if (videoWidth == 0 || videoHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = (float) getWidth() / videoWidth;
        float sy = (float) getHeight() / videoHeight;
        float scale = scaleType == 0 ? Math.max(sx, sy) : Math.min(sx, sy);
        // The texture is stretched to the view first, so scale relative to that.
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / getWidth(), videoHeight * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        mIsViewAvailable = true;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
            if (mIsVideoPrepared) {
                updateTransform(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            }
            if (mIsPlayCalled) {
                play();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        if (mediaPlayer != null && mIsVideoPrepared) {
            updateTransform(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        mIsViewAvailable = false;
        pause();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
