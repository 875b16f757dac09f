package app.colorlog;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Parses colours from the server's page configuration, which may be blank or malformed.
 */
public class ColorUtils {

    /**
     * "#RRGGBB" / "#AARRGGBB" (or a colour name) to an int; blank or invalid gives 0, transparent.
     */
    public static int parseColor(String color) {
        return parseColorOrDefault(color, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        if (TextUtils.isEmpty(color) || color.trim().isEmpty()) return defaultColor;
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
