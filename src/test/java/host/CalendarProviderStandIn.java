package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stands in for the phone's calendar provider (the system calendar app, absent under Robolectric): calendars,
 * events and reminders in an in-memory database. Events carry their calendar's account, as the provider's view
 * does; removing a calendar removes its events and their reminders. AppHost registers it for "com.android.calendar".
 */
public class CalendarProviderStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name, account_name, account_type, calendar_displayName,"
                + " visible, calendar_color, calendar_access_level, sync_events, calendar_timezone, ownerAccount, canOrganizerRespond)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id, title, eventLocation, description, eventTimezone,"
                + " dtstart, dtend, duration, allDay, rrule, rdate, exdate, hasAlarm, deleted DEFAULT 0, account_name, account_type)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id, minutes, method)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        if (table.equals("events")) {
            try (Cursor c = db.query("calendars", new String[]{"account_name", "account_type"}, "_id=?",
                    new String[]{values.getAsString("calendar_id")}, null, null, null)) {
                if (!c.moveToFirst()) {
                    return null;
                }
                values.put("account_name", c.getString(0));
                values.put("account_type", c.getString(1));
            }
        }
        long id = db.insert(table, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String table = uri.getPathSegments().get(0);
        if (uri.getPathSegments().size() > 1) {
            selection = "_id=" + ContentUris.parseId(uri);
            args = null;
        }
        if (table.equals("calendars")) {
            String ids = "SELECT _id FROM calendars" + (selection == null ? "" : " WHERE " + selection);
            db.execSQL("DELETE FROM reminders WHERE event_id IN (SELECT _id FROM events WHERE calendar_id IN (" + ids + "))", args == null ? new Object[0] : args);
            db.execSQL("DELETE FROM events WHERE calendar_id IN (" + ids + ")", args == null ? new Object[0] : args);
        }
        return db.delete(table, selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(uri.getPathSegments().get(0), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
