/*
 * Logs app sessions in the appwork table of KBYWork.db: addRecord inserts a row with a user id, a
 * start timestamp, an end of 0, the creation time in millis and a device id; setUserId later
 * attaches a user to the newest row, and updateEndTime stamps the end time on the newest row of
 * one user. Both updates locate their row by createTime, looked up first through
 * findLatestCreateTime or findCreateTime, which return 0 when nothing matches. queryAll reads
 * every session back and deleteAll clears them all.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.valdenix.baselibrary.utils.AppUtils;
import com.jaltetra.kby.manager.AppState;

public class LaunchRecordDao extends SQLiteOpenHelper {

    /**
     * Volatile for the double-checked creation in getInstance.
     */
    private static volatile LaunchRecordDao instance;
    private static final String dbName = "KBYWork.db";
    private static final int dbVersion = 4;
    /**
     * Application context from getInstance; addRecord needs it to fetch the device id.
     */
    private Context context;

    private LaunchRecordDao(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    public static LaunchRecordDao getInstance(Context context) {
        if (instance == null) {
            synchronized (LaunchRecordDao.class) {
                if (instance == null) {
                    instance = new LaunchRecordDao(context.getApplicationContext(), dbName, null, dbVersion);
                }
            }
        }
        return instance;
    }

    public void deleteAll() {
        getWritableDatabase().execSQL("delete from appwork");
    }

    /**
     * With no matching row the method returns without writing. The update matches on createTime,
     * so every row sharing that millisecond value gets the new end time.
     */
    public void updateEndTime(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        long createTime = findCreateTime(userId);
        if (createTime == 0) {
            return;
        }
        db.execSQL("update appwork set endTime=? where createTime = ? ", new Object[]{formatNow(), createTime});
    }

    public void setUserId(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        // Targets the newest row by rowid, whatever its user.
        long createTime = findLatestCreateTime();
        // 0 is the sentinel for an empty table.
        if (createTime == 0) {
            return;
        }
        db.execSQL("update appwork set userId=? where createTime = ? ", new Object[]{userId, createTime});
    }

    /**
     * One map per row; userId is always put, even when it is null.
     */
    public List<Map<String, String>> queryAll() {
        List<Map<String, String>> result = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select userId,startTime,endTime,imei from appwork", new String[]{});
        while (cursor.moveToNext()) {
            Map<String, String> map = new HashMap<>();
            String userId = cursor.getString(cursor.getColumnIndex("userId"));
            String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
            String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
            map.put("userId", userId);
            // "0" is what addRecord stores before an end time exists; such values are left out of
            // the map.
            if (!TextUtils.equals(startTime, "0")) {
                map.put("startTime", startTime);
            }
            if (!TextUtils.equals(endTime, "0")) {
                map.put("endTime", endTime);
            }
            result.add(map);
        }
        cursor.close();
        return result;
    }

    /**
     * Returns createTime of the most recently inserted row for userId, or 0. A null or empty
     * userId searches for rows stored with an empty string; rows whose userId is SQL NULL match
     * neither query.
     */
    public long findCreateTime(String userId) {
        long result = 0;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        String sql;
        if (TextUtils.isEmpty(userId)) {
            sql = "select createTime from appwork where userId='' order by rowid DESC limit 1";
        } else {
            sql = "select createTime from appwork where userId=? order by rowid DESC limit 1";
        }
        try {
            if (TextUtils.isEmpty(userId)) {
                cursor = db.rawQuery(sql, new String[]{});
            } else {
                cursor = db.rawQuery(sql, new String[]{userId});
            }
            // With limit 1 this runs at most once, so result stays 0 when nothing matches.
            while (cursor.moveToNext()) {
                result = cursor.getLong(cursor.getColumnIndex("createTime"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Uses the default time zone and locale; a new formatter on each call means no
     * SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    public String formatNow() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(now.getTime());
    }

    /**
     * Same lookup as findCreateTime but across all users, newest by rowid.
     */
    public long findLatestCreateTime() {
        long result = 0;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select createTime from appwork order by rowid DESC limit 1", new String[]{});
            while (cursor.moveToNext()) {
                result = cursor.getLong(cursor.getColumnIndex("createTime"));
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    public void addRecord(String userId) {
        SQLiteDatabase db = getWritableDatabase();
        // endTime is bound as integer 0; the varchar column has text affinity, so SQLite stores
        // the text "0" that queryAll filters out. createTime in millis is the key both updates
        // match on, and the device-id call is told whether loginState differs from -1.
        db.execSQL("insert into appwork(userId,startTime,endTime,createTime,imei) values (?,?,?,?,?)", new Object[]{userId, formatNow(), 0, System.currentTimeMillis(), AppUtils.getCachedDeviceId(context, AppState.getInstance().loginState != -1)});
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // Exceptions are caught and ignored, so a failed create surfaces only when later
            // queries find no appwork table.
            sqLiteDatabase.execSQL("create table if not exists appwork(id auto_incement,userId varchar(40),startTime varchar(40),endTime varchar(40),createTime long,imei varchar(40), primary key (id))");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {
            // Any upgrade discards all recorded sessions instead of migrating them.
            sqLiteDatabase.execSQL("drop table if exists appwork");
            onCreate(sqLiteDatabase);
        } catch (Exception e) {
        }
    }
}
