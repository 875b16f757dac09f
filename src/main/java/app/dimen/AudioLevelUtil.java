/*
 * Turns 16-bit PCM bytes into samples and a decibel-style level.
 */
package app.dimen;

/**
 * 音频转换工具类
 *
 */
public class AudioLevelUtil {
    private AudioLevelUtil() {

    }

    /**
     * 把音频byte数组转换成short数组
     */
    public static short[] toShortArray(byte[] data) {
        // Reads little-endian pairs, so bytes 0x34, 0x12 give 0x1234; an odd last byte is dropped.
        short[] ret = new short[data.length >> 1];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (short) (data[i << 1] & 0xff | (data[(i << 1) + 1] & 0xff) << 8);
        }
        return ret;
    }

    /**
     * 计算音频的分贝值
     */
    public static double computeDecibels(byte[] data, int size) {
        if (size <= 0) {
            return 0;
        }
        short[] shorts = toShortArray(data);
        long sum = 0;
        for (short s : shorts) {
            sum += s * s;
        }

        // Divides the sum of squares by size, not by the sample count; all-zero data gives
        // log10(0), which is negative infinity.
        return (10 * Math.log10((double) sum / size));
    }

}
