/*
 * String conversions built on SimpleDateFormat: format a Date, format the current time shifted by
 * whole months, and re-parse a date string into another pattern. Each call builds fresh
 * SimpleDateFormat instances in the default locale. The string-input methods return an empty
 * string for empty input or when parsing fails.
 */
package app.dimen;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateFormatUtil {
    public static String formatDate(Date date, String formatString) {
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (formatString == null || formatString.isEmpty()) {
            formatString = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.format(date);
    }

    /**
     * Formats now shifted by monthOffset months; a bad pattern is caught and gives "".
     */
    public static String formatMonthOffset(String formatString, int monthOffset) {
        String dateString = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            Calendar calendar = Calendar.getInstance();
            // Calendar clamps the day of month, so the 31st shifted into a 30-day month lands on
            // the 30th.
            calendar.add(Calendar.MONTH, monthOffset);
            Date date = calendar.getTime();
            dateString = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    public static String convertDateFormat(String formatString, String day) {

        if (TextUtils.isEmpty(day)) {
            return "";
        }
        String dateString = "";
        try {
            // The input must be in yyyy-MM-dd form; any other shape raises ParseException and
            // yields an empty string.
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdFormat.parse(day);
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            dateString = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * 将一个日期格式字符串转成与另一个格式表现的字符串
     */
    public static String reformatDate(String fromPattern, String toPattern, String date) {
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
