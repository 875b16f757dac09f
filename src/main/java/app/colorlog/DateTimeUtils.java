package app.colorlog;

import java.util.Date;

import app.dimen.DateFormatUtil;

/**
 * 日期时间工具, on top of DateFormatUtil.
 */
public class DateTimeUtils {

    public static String formatNow(String pattern) {
        return DateFormatUtil.formatDate(new Date(), pattern);
    }

    /**
     * Re-formats date from one pattern to another; empty or unparsable input gives "".
     */
    public static String convertDateFormat(String fromPattern, String toPattern, String date) {
        return DateFormatUtil.reformatDate(fromPattern, toPattern, date);
    }

    /**
     * Timestamp for file names, to the millisecond, e.g. 20240131_235959123.
     */
    public static String getFileTimestamp() {
        return formatNow("yyyyMMdd_HHmmssSSS");
    }
}
