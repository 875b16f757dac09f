package listener;

/**
 * Progress of a file download, copy or save.
 */
public interface FileProgressListener {

    /** The transfer starts; total is its size in bytes (or the best known estimate). */
    void onStart(long total);

    /** current of total bytes are done. */
    void onProgress(long total, long current);

    void onComplete();

    void onError(Throwable error);
}
