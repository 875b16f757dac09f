package com.jaltetra.kby.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/** Plays one audio file or URL at a time and reports start, progress (ms) and end. */
public class AudioPlayer {
    private final Context context;
    private final PlayCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;

    public interface PlayCallback {
        void onStart();

        void onProgress(int ms);

        void onFinish();

        void onError();
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                callback.onProgress(player.getCurrentPosition());
                handler.postDelayed(this, 200);
            }
        }
    };

    public AudioPlayer(Context context, PlayCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    public void play(String pathOrUrl) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            callback.onStart();
            handler.post(progress);
        });
        mp.setOnCompletionListener(p -> {
            release();
            callback.onFinish();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            release();
            callback.onError();
            return true;
        });
        try {
            mp.setDataSource(context, android.net.Uri.parse(pathOrUrl));
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            callback.onError();
        }
    }

    /** Stops playback without a callback; the caller resets its own views. */
    public void stop() {
        if (player != null) {
            if (player.isPlaying()) player.stop();
            release();
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) player.release();
        player = null;
    }
}
