/*
 * Rejects calls that arrive under 800 ms after the last accepted one; rejected calls leave the
 * shared static timestamp unchanged.
 */
package app.dimen;

/**
 * 点击事件节流阀
 *
 */
public class ClickThrottle {
    private static long lastCallTime;
    private static final long MIN_INTERVAL_MS = 800;

    public synchronized static boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        if ((now - lastCallTime) < MIN_INTERVAL_MS) {
            return true;
        }
        lastCallTime = now;
        return false;
    }
}
