/*
 * Keeps a per-account list of video downloads in one SQLite table, one row per vid, bitrate and
 * userId. Callers get the one shared helper through getInstance. They insert a row, push progress,
 * file size and state updates keyed by vid and userId, and read rows back as download info
 * objects. insertDownload first checks the rows of every account for the same vid, so a video
 * already finished under another account starts out marked 100 of 100. Any schema version change
 * drops the table and recreates it empty.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jaltetra.kby.beans.edu.PolyvDownloadInfo;

import java.util.LinkedList;

/**
 * Every method opens the writable database through the helper, and SQLiteOpenHelper runs onCreate
 * or onUpgrade on that first open.
 */
public class DownloadDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "downloadlist.db";
    /**
     * Raising this number makes onUpgrade drop every stored download on the next open.
     */
    private static final int DB_VERSION = 9;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile DownloadDatabase instance;

    private DownloadDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Looks across the rows of every account, because getDownloadsByVid filters on vid alone. An
     * empty or null vid returns false without touching the database.
     */
    private boolean hasCompletedDownload(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        }

        LinkedList<PolyvDownloadInfo> downloadList = getDownloadsByVid(vid);
        for (int i = 0; i < downloadList.size(); i++) {
            PolyvDownloadInfo download = downloadList.get(i);
            // A row counts as complete when percent equals a non-zero total, e.g. 100 and 100; a
            // fresh row with both at 0 or both null does not match.
            if (download.getTotal() > 0 && download.getTotal() == download.getPercent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the application context rather than the caller's, so the helper held in the static
     * field does not keep an activity alive. Calls after the first ignore their context argument.
     */
    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    instance = new DownloadDatabase(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    /**
     * 当前账号是否已下载该vid
     */
    public boolean hasDownloadForUser(String acount, String vid) {
        // Only a count of exactly one gives true. Because the key spans bitrate, the same vid
        // saved at two bitrates for one account counts 2 and returns false.
        if (TextUtils.isEmpty(vid)) {
            return false;
        }

        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            cursor = db.rawQuery("select vid from downloadlist where vid=? and userId=?", new String[]{vid, acount});
            return cursor.getCount() == 1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 此vid是否唯一
     */
    public boolean containsVideo(String vid) {
        Cursor cursor = null;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            cursor = db.rawQuery("select vid from downloadlist where vid=?", new String[]{vid});
            // Counts rows for the vid over all accounts: 0 or 1 rows give true, 2 or more give
            // false. For example, the same vid saved by two accounts returns false.
            int count = cursor.getCount();
            return count > 1 ? false : true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void updateProgress(String userId, PolyvDownloadInfo info, long percent, long total) {
        if (info == null) {
            return;
        }

        // Touches every bitrate row of this vid and account. A null info returns without writing,
        // and when no row matches the table is left unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update downloadlist set percent=?,total=? where vid=? and userId=?",
                new Object[]{percent, total, info.getVid(), userId});
    }

    public boolean updateFileSize(String userId, PolyvDownloadInfo info, long filesize) {
        if (info == null) {
            return false;
        }
        // Needs exactly one matching row, as counted by hasDownloadInfo, so false here means zero
        // or several rows and nothing is written.
        if (!hasDownloadInfo(userId, info)) {
            return false;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update downloadlist set filesize=? where vid=? and userId=?",
                new Object[]{filesize, info.getVid(), userId});
        return true;
    }

    public void deleteDownload(String acount, PolyvDownloadInfo info) {
        if (info == null) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes all bitrate rows of this vid for the account; rows of other accounts stay.
        db.execSQL("delete from downloadlist where vid=? and userId=?", new Object[]{info.getVid(), acount});
    }

    public LinkedList<PolyvDownloadInfo> getDownloadsByUser(String account) {
        LinkedList<PolyvDownloadInfo> downloadList = new LinkedList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Columns are looked up by name, so the select list must keep these names. Rows are
            // appended with addLast in the order SQLite returns them.
            cursor = db.rawQuery("select vid,sort,title,duration,filesize,bitrate,percent,total,author,goodsId,imageUrl,state from downloadlist where userId=?", new String[]{account});
            while (cursor.moveToNext()) {
                String imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
                String author = cursor.getString(cursor.getColumnIndex("author"));
                String goodsId = cursor.getString(cursor.getColumnIndex("goodsId"));
                String vid = cursor.getString(cursor.getColumnIndex("vid"));
                String sort = cursor.getString(cursor.getColumnIndex("sort"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                long filesize = cursor.getLong(cursor.getColumnIndex("filesize"));
                int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
                long percent = cursor.getInt(cursor.getColumnIndex("percent"));
                int total = cursor.getInt(cursor.getColumnIndex("total"));
                String state = cursor.getString(cursor.getColumnIndex("state"));

                PolyvDownloadInfo info = new PolyvDownloadInfo(vid, sort, bitrate, title, filesize, author, goodsId, imageUrl, state);
                // Progress is set after construction because the constructor takes no percent or
                // total.
                info.setPercent(percent);
                info.setTotal(total);
                downloadList.addLast(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadList;
    }

    /**
     * 根据vid获取所有的下载项
     */
    public LinkedList<PolyvDownloadInfo> getDownloadsByVid(String vid) {
        LinkedList<PolyvDownloadInfo> downloadList = new LinkedList<>();
        if (TextUtils.isEmpty(vid)) {
            return downloadList;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Filters on vid only, so rows of every account come back. This is what lets
            // hasCompletedDownload see downloads finished by others.
            cursor = db.rawQuery("select vid,sort,title,duration,filesize,bitrate,percent,total,author,goodsId,imageUrl,state from downloadlist where  vid=?", new String[]{vid});
            while (cursor.moveToNext()) {
                String imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
                String author = cursor.getString(cursor.getColumnIndex("author"));
                String goodsId = cursor.getString(cursor.getColumnIndex("goodsId"));
                String vid_tmp = cursor.getString(cursor.getColumnIndex("vid"));
                String sort = cursor.getString(cursor.getColumnIndex("sort"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                long filesize = cursor.getLong(cursor.getColumnIndex("filesize"));
                int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
                long percent = cursor.getInt(cursor.getColumnIndex("percent"));
                long total = cursor.getInt(cursor.getColumnIndex("total"));
                String state = cursor.getString(cursor.getColumnIndex("state"));

                PolyvDownloadInfo info = new PolyvDownloadInfo(vid_tmp, sort, bitrate, title, filesize, author, goodsId, imageUrl, state);
                info.setPercent(percent);
                info.setTotal(total);
                downloadList.addLast(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return downloadList;
    }

    public void insertDownload(String userId, PolyvDownloadInfo info) {
        if (info == null) {
            return;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        // Checked before the insert, so only rows that already existed can make this true.
        boolean hasCompleted = hasCompletedDownload(info.getVid());
        // percent is left out and total takes its default 0. If a row with the same vid, bitrate
        // and userId already exists, the primary key is violated and execSQL throws an
        // SQLException.
        db.execSQL("insert into downloadlist(vid,sort,title,duration,filesize,bitrate,author,goodsId,imageUrl,userId,state) values(?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{
                        info.getVid(), info.getSort(), info.getTitle(), info.getDuration(),
                        info.getFilesize(), info.getBitrate(), info.getAuthor(), info.getGoodsId(),
                        info.getImageUrl(), userId, info.getState()
                });

        // Copies a finished state onto the new row. For example, another account holding percent
        // 100 of total 100 makes this row 100 of 100 too.
        if (hasCompleted) {
            updateProgress(userId, info, 100, 100);
        }
    }

    /**
     * 是否包含此条下载
     */
    public boolean hasDownloadInfo(String userId, PolyvDownloadInfo info) {
        if (info == null) {
            return false;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select vid ,duration,filesize from downloadlist where vid=? and userId=?", new String[]{info.getVid(), userId});
            // Only the count is used; the selected columns are never read.
            return cursor.getCount() == 1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void updateState(String userId, PolyvDownloadInfo info) {
        if (info == null) {
            return;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Writes the state carried by info onto every bitrate row of this vid and account.
        db.execSQL("update downloadlist set state=? where vid=? and userId=?", new Object[]{info.getState(), info.getVid(), userId});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The composite key lets one account hold a vid at several bitrates and lets several
            // accounts hold the same vid. userId, state and total default to 0 when an insert
            // leaves them out.
            db.execSQL("create table if not exists downloadlist("
                    + "vid varchar(20),"
                    + "sort varchar(20),"
                    + "title varchar(100),"
                    + "duration varchar(20),"
                    + "filesize int,"
                    + "bitrate int,"
                    + "percent int,"
                    + "author varchar(20),"
                    + "goodsId varchar(50),"
                    + "imageUrl varchar(300),"
                    + " userId varchar(40)default 0,"
                    + "state varchar(20)default 0,"
                    + "total int default 0,"
                    + "primary key (vid, bitrate,userId)" + ")");

        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Runs for any old and new version pair, so every stored download is lost on a version
            // change.
            db.execSQL("drop table if exists downloadlist");
            onCreate(db);
        } catch (Exception e) {
        }
    }
}
