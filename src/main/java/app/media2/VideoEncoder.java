package app.media2;

/**
 * Expected use is init, then record for each frame, then release with a finish callback.
 */
public interface VideoEncoder {

    /**
     * 设置H.264编码监听器
     *
     * @param l H264Listener
     */
    void setOnH264EncoderListener(H264Listener l);

    /**
     * 初始化编码器
     */
    void init(int width, int height, int frameRate, int bitrateKbps);

    /**
     * 写入一帧数据
     */
    void record(byte[] data);

    /**
     * 释放资源
     *
     * @param l 完成回调监听
     */
    void release(FinishListener l, boolean ms);
}
