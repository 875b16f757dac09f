package app.media2;

/**
 * Receives the output file path and a result code when recording ends.
 */
public interface FinishListener {

    /**
     * 录制完成时事件.
     * @param path 输出文件路径
     * @param resultCode 结果代码
     */
    public void onFinish(String path, int resultCode);
}
