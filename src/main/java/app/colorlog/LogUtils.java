package app.colorlog;

import android.util.Log;

/**
 * 日志工具; d, debug, log and logDebug all log at debug level.
 */
public class LogUtils {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        // A null message (e.g. a Throwable without one) is logged as "null" instead of throwing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }
}
