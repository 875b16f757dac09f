package callback;

/**
 * Result of saving an uploaded video's record on the server.
 */
public interface SavePathCallback {

    void savePathStatue(boolean ok, String message);
}
