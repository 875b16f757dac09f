/*
 * Stand-in for the Polyv video SDK (not served here): the database of saved playback positions that
 * PathProgressDatabaseService works on, one row per path.
 */
package com.easefun.polyvsdk.database.progress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PathProgressDbHelper extends SQLiteOpenHelper {

    public PathProgressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE path_progress_table (path TEXT PRIMARY KEY, progress INTEGER, save_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS path_progress_table");
        onCreate(db);
    }
}
