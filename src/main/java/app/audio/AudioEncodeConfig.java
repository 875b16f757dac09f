/*
 * Describes one fixed AAC audio encoding setup and turns it into a MediaFormat for a codec. The
 * setup is 16 kHz mono at 96 kbit/s with the AAC-LC profile. The constructor also asks the
 * device's codec list whether any encoder supports that format.
 */
package app.audio;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;

public class AudioEncodeConfig {
    public final String mimeType;
    public final int    bitRate;
    public final int    sampleRate;
    public final int    channelCount;
    public final int    profile;
    public        String encoderName;

    /**
     * Every format field is assigned before the encoder lookup because toMediaFormat reads them.
     * encoderName stays null when findEncoderForFormat returns a name. It is set only when that
     * result is null or empty.
     */
    public AudioEncodeConfig() {
        mimeType = "audio/mp4a-latm";
        bitRate = 96000;
        sampleRate = 16000;
        channelCount = 1;
        profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        // Fall back to the software AAC codec when the lookup finds nothing
        if (TextUtils.isEmpty(new MediaCodecList(MediaCodecList.ALL_CODECS)
                .findEncoderForFormat(toMediaFormat()))) {
            encoderName = "OMX.google.aac.encoder";
        }
    }

    public MediaFormat toMediaFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate,
                channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
        return format;
    }

    @Override
    public String toString() {
        return "AudioEncodeConfig{" + "mimeType='" + mimeType + '\''
                + ", bitRate=" + bitRate + ", sampleRate=" + sampleRate
                + ", channelCount=" + channelCount + ", profile=" + profile
                + '}';
    }
}
