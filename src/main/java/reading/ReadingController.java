package reading;

/** Told when the remote reading page has been read to its end. */
public interface ReadingController {
    void onReadingCompleted();
}
