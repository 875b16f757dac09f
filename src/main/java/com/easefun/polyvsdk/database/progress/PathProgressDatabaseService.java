/*
 * Stores one playback progress per path in path_progress_table through PathProgressDbHelper,
 * keeping the save time as text formatted by DbDateFormat. Writes stamp the current time, and
 * reads parse that text back to epoch milliseconds. deleteOlderThan prunes rows by comparing the
 * stored text against a computed cutoff. Write and delete errors are caught and turned into return
 * values instead of being thrown.
 */
package com.easefun.polyvsdk.database.progress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.database.DbDateFormat;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.vo.PolyvPathProgressVO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 播放位置历史数据库操作类
 */
public class PathProgressDatabaseService {
    private static final String TAG = "PathProgressDatabaseService";
    // 数据库名
    private static final String DB_NAME = "polyv_sdk_path_progress.db";
    private PathProgressDbHelper dbHelper = null;

    public PathProgressDatabaseService(Context context) {
        dbHelper = new PathProgressDbHelper(context, DB_NAME, null, 1);
    }

    /**
     * Returns epoch milliseconds; an empty or null string and any unparseable text both give 0, so
     * 0 means the save time is unknown.
     */
    private long parseSaveDate(@NonNull String saveDate) {
        if (TextUtils.isEmpty(saveDate)) {
            return 0L;
        }

        Date date = null;
        try {
            date = DbDateFormat.getFormat().parse(saveDate);
        } catch (ParseException e) {
            PolyvCommonLog.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
            return 0L;
        }

        return date.getTime();
    }

    public PolyvPathProgressVO queryByPath(String path) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {"path", "progress", "save_date"};
        String selection = "path = ?";
        String[] selectionArgs = {path};
        Cursor cursor = null;
        try {
            cursor = db.query("path_progress_table", projection, selection, selectionArgs, null, null, null);
            int count = cursor.getCount(); // 获取游标记录数
            // No row gives null; otherwise only the first row is read, and the finally block
            // closes the cursor on both returns.
            if (count == 0) {
                return null;
            }

            cursor.moveToFirst();
            int progressIndex = cursor.getColumnIndex("progress");
            int progress = cursor.getInt(progressIndex);
            int saveDateIndex = cursor.getColumnIndex("save_date");
            String saveDate = cursor.getString(saveDateIndex);
            long saveTime = parseSaveDate(saveDate);
            return new PolyvPathProgressVO(path, progress, saveTime);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    public int deleteByPath(String path) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String whereClause = "path = ?";
        String[] whereArgs = {path};
        int affectedRow = 0;
        try {
            // Exceptions are swallowed and leave 0, so 0 means either no matching row or a failed
            // delete.
            affectedRow = db.delete("path_progress_table", whereClause, whereArgs);
        } catch (Exception e) {

        }

        return affectedRow;
    }

    public ArrayList<PolyvPathProgressVO> queryAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projection = {"path", "progress", "save_date"};
        Cursor cursor = null;
        ArrayList<PolyvPathProgressVO> pathProgressList;
        try {
            cursor = db.query("path_progress_table", projection, null, null, null, null, null);
            int count = cursor.getCount(); // 获取游标记录数
            if (count == 0) {
                // An empty table gives an empty list, never null.
                return new ArrayList<PolyvPathProgressVO>(0);
            }
            cursor.moveToFirst();
            pathProgressList = new ArrayList<>(count);
            do {
                // Column indexes are looked up on every row, and each save_date goes through
                // parseSaveDate, so a bad date becomes 0 instead of failing the whole query.
                int pathIndex = cursor.getColumnIndex("path");
                String path = cursor.getString(pathIndex);
                int progressIndex = cursor.getColumnIndex("progress");
                int progress = cursor.getInt(progressIndex);
                int saveDateIndex = cursor.getColumnIndex("save_date");
                String saveDate = cursor.getString(saveDateIndex);
                long saveTime = parseSaveDate(saveDate);
                pathProgressList.add(new PolyvPathProgressVO(path, progress, saveTime));
            } while (cursor.moveToNext());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pathProgressList;
    }

    public long insertOrReplace(@NonNull PolyvPathProgressVO pathProgress) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("path", pathProgress.getPath());
        values.put("progress", pathProgress.getProgress());

        // save_date is always the current time, whatever save time the passed object may carry.
        Date saveDate = new Date();
        String formattedDate = DbDateFormat.getFormat().format(saveDate);

        values.put("save_date", formattedDate);
        long rowId = 0;
        try {
            // replace returns the new row id or -1 on error, and a thrown exception is also mapped
            // to -1; any row conflicting on a unique key is removed before the insert.
            rowId = db.replace("path_progress_table", null, values);
        } catch (Exception e) {
            rowId = -1;
        }
        return rowId;
    }

    /**
     * 删除Month月days天hours小时之前的记录<br>
     * 如果传递所有值均为0 则删除所有数据
     */
    public int deleteOlderThan(int month, int days, int hours) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so fields pushed out of range roll over: hours 5 at
        // 02:00 sets HOUR_OF_DAY to -3, which normalises to 21:00 on the previous day.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - month);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) - hours);
        String cutoffDate = DbDateFormat.getFormat().format(calendar.getTime());

        int affectedRow = 0;
        // datetime(?) rewrites the cutoff in SQLite's date-time text form, and save_date is
        // compared as text, so the filter relies on DbDateFormat writing that same form.
        String whereClause = "save_date < datetime(?)";
        try {
            // Errors here are swallowed as in deleteByPath, leaving a return of 0.
            affectedRow = db.delete("path_progress_table", whereClause, new String[]{cutoffDate});
        } catch (Exception e) {

        }
        return affectedRow;
    }

}
