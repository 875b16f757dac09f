package app.colorlog;

/**
 * Callback without a value.
 */
public interface VoidCallback {
    void execute();
}
