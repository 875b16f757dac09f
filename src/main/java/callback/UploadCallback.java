package callback;

/**
 * Result of a one-shot OSS upload.
 */
public interface UploadCallback {

    /** progress: 0 to 100. */
    void onProgress(int progress);

    /** Done; objectKey is the object name or URL in the bucket. */
    void uploadComplete(String objectKey);

    void uploadFail(String errorCode, String errorMessage);
}
