package app.audio;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/** H.264 settings of the screen video, fed to the encoder through an input surface. */
public class VideoEncodeConfig {
    public final int width;
    public final int height;
    /** Null lets the platform pick an encoder for the type. */
    public final String codecName;

    public VideoEncodeConfig(VideoSize size, String codecName) {
        this.width = size.width;
        this.height = size.height;
        this.codecName = codecName;
    }

    public MediaFormat toMediaFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 4_000_000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }
}
