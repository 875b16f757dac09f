/*
 * Stand-in for the Polyv video SDK (not served here): the date format of its databases, the text form
 * SQLite's datetime() uses.
 */
package com.easefun.polyvsdk.database;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DbDateFormat {

    public static DateFormat getFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
