package app.base;

/**
 * A result that reports a status code, and whether it is flagged.
 */
public interface StatusSource {

    int getCode();

    boolean isFlagged();
}
