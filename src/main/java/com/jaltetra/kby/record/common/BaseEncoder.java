package com.jaltetra.kby.record.common;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/** A MediaCodec encoder; subclasses give the output format and may add to the configured codec. */
public abstract class BaseEncoder {
    private final String codecName;
    private MediaCodec encoder;

    protected BaseEncoder() {
        this(null);
    }

    protected BaseEncoder(String codecName) {
        this.codecName = codecName;
    }

    public abstract MediaFormat getOutputFormat();

    /** Called between configure and start. */
    public void onConfigure(MediaCodec codec) {
    }

    public MediaCodec prepare() throws IOException {
        MediaFormat format = getOutputFormat();
        encoder = codecName != null ? MediaCodec.createByCodecName(codecName)
                : MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        onConfigure(encoder);
        encoder.start();
        return encoder;
    }

    public void release() {
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
    }
}
