package app.media2;

/**
 * Encoded H.264 callback; size is passed separately from data.length.
 */
public interface H264Listener {

    /**
     * H.264 编码数据回调.
     *
     * @param data 编码数据
     * @param size 数据大小
     */
    void h264(byte[] data, int size);
}
