package upload;

/**
 * Events of a resumable video upload and of saving its record on the server.
 */
public interface UploadListener {

    /** progress: 0 to 100; remaining: estimated milliseconds left. */
    void updateProgress(int progress, int remaining);

    /** The file is in the bucket at serverPath. */
    void uploadComplete(String serverPath);

    /** The server has saved the uploaded video's record. */
    void uploadSuccess();

    void uploadFail(String errorCode, String errorMessage);

    void uploadCancel();
}
