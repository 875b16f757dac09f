/*
 * Keeps pairs of an app-side and a server-side event id in one SQLite table, calendars, inside
 * calendar.db, through a single process-wide helper. getInstance builds the helper lazily;
 * insertEventId adds a pair, getEventIdPairs reads every pair back as maps keyed by column name,
 * and clearEvents empties the table. A version change drops and recreates the table.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarDbHelper extends SQLiteOpenHelper {

    /**
     * Volatile so the unlocked first check in getInstance never sees a half-built helper.
     */
    private static volatile CalendarDbHelper instance;
    private static final String dbName = "calendar.db";
    /**
     * Raising this makes onUpgrade drop every stored pair.
     */
    private static final int dbVersion = 4;

    private CalendarDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static CalendarDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CalendarDbHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, reduced to the application context
                    // so no Activity is retained by the singleton.
                    instance = new CalendarDbHelper(context.getApplicationContext(), dbName, null, dbVersion);
                }
            }
        }
        return instance;
    }

    /**
     * One map per row with keys appEventId and serverEventId; an empty table gives an empty list.
     */
    public List<Map<String, String>> getEventIdPairs() {
        List<Map<String, String>> result = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select appEventId,serverEventId from calendars", new String[]{});
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            String appEventId = cursor.getString(cursor.getColumnIndex("appEventId"));
            String serverEventId = cursor.getString(cursor.getColumnIndex("serverEventId"));
            map.put("appEventId", appEventId);
            map.put("serverEventId", serverEventId);
            result.add(map);
        }
        cursor.close();
        return result;
    }

    /**
     * No uniqueness check is made, so the same pair inserted twice yields two rows.
     */
    public void insertEventId(String appEventId, String serverEventId) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("insert into calendars(appEventId,serverEventId) values (?,?)", new Object[]{appEventId, serverEventId});
    }

    public void clearEvents() {
        getWritableDatabase().execSQL("delete from calendars");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Errors are caught and dropped, so a failed create only shows later when queries find
            // no calendars table.
            sqLiteDatabase.execSQL("create table if not exists calendars(id auto_incement,appEventId varchar(40),serverEventId varchar(40), primary key (id))");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            // Any upgrade discards all stored pairs instead of migrating them.
            sqLiteDatabase.execSQL("drop table if exists calendars");
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
        }
    }
}
