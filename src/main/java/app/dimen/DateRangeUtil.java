/*
 * Turns date-time strings into epoch milliseconds, tests the current time against a range, builds
 * timestamp names and reformats date strings. All parsing of range ends goes through
 * parseTimeMillis, which maps a parse failure to 0.
 */
package app.dimen;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间日期格式化
 *
 */
public class DateRangeUtil {


    /**
     * 判断当前时间是否在时间范围内
     */
    public static boolean isNowBetween(String startDate, String endDate) {
        long now = new Date().getTime();
        long start = parseTimeMillis(startDate, "yyyy-MM-dd HH:mm:ss");
        long end = parseTimeMillis(endDate, "yyyy-MM-dd HH:mm:ss");
        // Both ends are exclusive; an unparseable end becomes 0, which makes the check false.
        return now > start && now < end;
    }


    /**
     * 获取当前时间的格式化字符串
     */
    public static String currentTimestampName() {
        // Produces a fixed 15-character name of digits with one underscore, which sorts in time
        // order.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * 将时间字符串转换成时间戳
     *
     * @param time 时间字符串
     * @return 时间戳
     */
    public static long parseTimeMillis(String time, String format) {
        // A failure leaves 0, the epoch, so callers can't tell it apart from a real timestamp of
        // zero.
        long timestamp = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }


    /**
     * 将一个日期格式字符串转成与另一个格式表现的字符串
     */
    public static String reformatDate(String fromPattern, String toPattern, String date) {
        // Follows the same steps as DateFormatUtil.reformatDate.
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String dateString = "";
        try {
            SimpleDateFormat sdFormat = new SimpleDateFormat(fromPattern);
            Date parsed = sdFormat.parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat(toPattern);
            dateString = sdf.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
