/*
 * Small text helpers: span coloring for status labels, random hex ids, a character whitelist check
 * for names, array joining, minute-and-second duration strings, cleanup of null text, and a
 * pass-through to String.format.
 */
package app.dimen;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jaltetra.kby.R;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串格式化
 *
 */
public class TextFormatUtil {

    public static SpannableString colorizeStatus(Context context, String status) {
        if (TextUtils.isEmpty(status)) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString(status);
        // The checks run in this order, so a label containing both 已完成 and 缓存中 takes the first
        // branch and is colored black_9 throughout; a label that matches none gets no span.
        if (status.contains("已完成") || status.contains("已暂停")) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_9)), 0, status.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (status.contains("缓存中")) {
            // The contains test guarantees at least three characters, so the fixed 0 to 3 span
            // stays in bounds; it colors the first three characters wherever 缓存中 appears.
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_f95454)), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_9)), 3, status.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (status.contains("下载失败")) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_9)), 0, status.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static String randomUuid() {
        // Gives a UUID without dashes, which is 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }


    public static boolean isValidName(String text) {
        // Accepts one or more of: CJK characters U+4E00 to U+9FA5, digits, ASCII letters and
        // _!@#$&*+=.|. Spaces or an empty string fail, and null text throws.
        String regEx = "^[\u4e00-\u9fa50-9a-zA-Z_!@#$&*+=.|]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    public static String join(Object[] array, char separator) {
        if (array == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            // A null element adds nothing but keeps its separator, so {a, null, b} joined with a
            // comma gives a,,b.
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    /**
     * 格式化时间("分`秒``")
     */
    public static String formatMinutesSeconds(long seconds) {
        // There is no zero padding: 125 gives 2`5`` and 45 gives 45``.
        long minutes = seconds / 60;
        long second = seconds - 60 * minutes;
        if (minutes == 0) {
            return second + "``";
        }

        return minutes + "`" + second + "``";
    }

    /**
     * 格式化时间("分**秒**")
     */
    public static String formatMinutesSecondsCn(long seconds) {
        long minutes = seconds / 60;
        long second = seconds - 60 * minutes;
        if (minutes == 0) {
            return second + "秒";
        }

        return minutes + "分" + second + "秒";
    }

    public static String nullToEmpty(String str) {
        // The literal text null is treated as empty too.
        if (TextUtils.isEmpty(str) || TextUtils.equals("null", str)) {
            return "";
        }
        return str;
    }

    public static String formatString(String pattern, Object... value) {
        // Uses the default locale, so number formatting follows the device settings.
        return String.format(pattern, value);
    }
}
