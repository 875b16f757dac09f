package download;

/**
 * Progress of a download in percent.
 */
public interface DownloadCallback {

    void onStart(int value);

    /** progress: 0 to 100. */
    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
