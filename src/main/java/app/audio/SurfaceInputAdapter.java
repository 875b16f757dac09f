/*
 * Wraps a video encoder whose input comes from a Surface. The codec name and output format come
 * from a VideoEncodeConfig, and the input Surface is created from the codec when it is configured.
 */
package app.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.jaltetra.kby.record.common.BaseEncoder;

import java.util.Objects;

/**
 * MediaCodec Surface input adapter
 */
public class SurfaceInputAdapter extends BaseEncoder {
    private static final boolean DEBUG = false;
    private Surface inputSurface;
    private VideoEncodeConfig config;
    public SurfaceInputAdapter(VideoEncodeConfig config) {
        super(config.codecName);
        this.config = config;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return config.toMediaFormat();
    }
    @Override
    public void onConfigure(MediaCodec codec) {
        // MediaCodec only allows createInputSurface after configure and before start, so this hook
        // must run in that window.
        inputSurface = codec.createInputSurface();
    }

    public Surface getInputSurface() {
        Objects.requireNonNull(inputSurface, "doesn't prepare()");
        return inputSurface;
    }

    @Override
    public void release() {
        // The Surface is released and cleared before the base release, so getInputSurface fails
        // with a NullPointerException afterwards.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        super.release();
    }
}
