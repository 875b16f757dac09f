/*
 * Adapts an AudioEncodeConfig to BaseEncoder by building a fresh MediaFormat from the config on
 * each getOutputFormat call.
 */
package app.audio;

import android.media.MediaFormat;

import com.jaltetra.kby.record.common.BaseEncoder;

public class AudioFormatAdapter extends BaseEncoder {
    private final AudioEncodeConfig config;

    public AudioFormatAdapter(AudioEncodeConfig config) {
        this.config = config;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return config.toMediaFormat();
    }
}
