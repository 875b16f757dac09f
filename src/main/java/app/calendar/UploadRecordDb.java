/*
 * Keeps a per-user queue of upload records in a SQLite table, reached through one lazily created
 * process-wide instance. New rows start at status 2 with progress 0. getPendingRecord hands out
 * the oldest row whose status is 0, 2 or 3. The update methods then change status, progress, error
 * text or server path, always matched by uploadId. Any schema version change drops the table, so
 * stored records do not survive an upgrade.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaltetra.kby.beans.record.UploadRecordBean;

/**
 * 上传记录数据库
 */
public class UploadRecordDb extends SQLiteOpenHelper {

    /**
     * File name of the database that SQLiteOpenHelper opens in the app's database directory.
     */
    private static final String DB_NAME = "recordUpload.db";

    /**
     * Raising this value makes onUpgrade run on the next open, which deletes every stored record.
     */
    private static final int DB_VERSION = 4;

    /**
     * Volatile is needed by the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed helper.
     */
    private static volatile UploadRecordDb db;

    /**
     * 构造函数
     */
    private UploadRecordDb(Context context, String name,
                           SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Stores the application context rather than the caller's, so a short-lived Activity is not
     * kept alive by the singleton.
     */
    public static UploadRecordDb getInstance(final Context context) {
        if (db == null)
            synchronized (UploadRecordDb.class) {
                // Checked again under the lock so two threads that both passed the first check
                // still create only one instance.
                if (db == null)
                    db = new UploadRecordDb(context.getApplicationContext(),
                            DB_NAME, null, DB_VERSION);
            }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // insertRecord never writes status, progress, errorMsg or serverPath, so a new row takes
        // the defaults here: status 2, progress 0, and null for the two text columns.
        String sql = "create table if not exists recordupload(id auto_incement," +
                "userId varchar(64)," +
                "orderCode varchar(64)," +
                "parentId varchar(64)," +
                "uploadId varchar(64)," +
                "companyName varchar(100)," +
                "productName varchar(100)," +
                "insureNum varchar(64)," +
                "status int default 2," +
                "progress int default 0," +
                "errorMsg varchar(100)," +
                "serverPath varchar(100), primary key (id))";
        // A failure of this statement is caught and not reported to the caller.
        try {
            db.execSQL(sql);
        } catch (Exception e) {
        }
    }

    /**
     * 删除老版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Whatever oldVersion and newVersion are, the table is dropped and rebuilt empty through
        // onCreate.
        String sql = "drop table if exists recordupload";
        try {
            db.execSQL(sql);
            onCreate(db);
        } catch (Exception e) {
        }
    }

    /**
     * If rows with this uploadId already exist, they are first reset to status 2 with an empty
     * serverPath. A new row is then inserted anyway, so several rows can share one uploadId.
     */
    public void insertRecord(UploadRecordBean record) {
        if (exists(record.uploadId)) {
            updateStatusAndServerPath(2, record.uploadId, "");
        }
        String sql = "insert into recordupload(userId,orderCode,parentId,uploadId,companyName,productName,insureNum) values (?,?,?,?,?,?,?)";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql, new Object[]{
                record.userId,
                record.orderCode,
                record.parentId,
                record.uploadId,
                record.companyName,
                record.productName,
                record.insureNum});
    }

    /**
     * Counts matching rows only to answer yes or no; the cursor is closed before returning.
     */
    private boolean exists(String uploadId) {
        String sql = "select * from recordupload where uploadId=?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{uploadId});
        int count = c.getCount();
        c.close();
        return count > 0;
    }

    /**
     * 待上传的记录
     */
    public UploadRecordBean getPendingRecord(String userId) {
        // Statuses 0, 2 and 3 count as pending; the lowest rowid comes first, so records are taken in
        // insertion order. Returns null when this user has none.
        String sql = "select * from recordupload where userId=? and status in (0,2,3) order by rowid asc";
        UploadRecordBean record = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{userId});
        // Only the first row, which is the oldest pending one, is read. userId comes from the
        // argument, not from the column.
        if (c.getCount() > 0) {
            c.moveToFirst();
            String orderCode = c.getString(c.getColumnIndex("orderCode"));
            String parentId = c.getString(c.getColumnIndex("parentId"));
            String uploadId = c.getString(c.getColumnIndex("uploadId"));
            String companyName = c.getString(c.getColumnIndex("companyName"));
            String productName = c.getString(c.getColumnIndex("productName"));
            String insureNum = c.getString(c.getColumnIndex("insureNum"));
            int status = c.getInt(c.getColumnIndex("status"));
            String serverPath = c.getString(c.getColumnIndex("serverPath"));
            int progress = c.getInt(c.getColumnIndex("progress"));
            String errorMsg = c.getString(c.getColumnIndex("errorMsg"));
            record = new UploadRecordBean(userId, orderCode, parentId, uploadId, companyName, productName, insureNum, status, serverPath, progress, errorMsg);
        }
        c.close();
        return record;
    }

    /**
     * Returns null when no row matches. The query has no ORDER BY, so if several rows share the
     * uploadId, this returns the first row the cursor yields.
     */
    public UploadRecordBean getRecordByUploadId(String uploadId) {
        String sql = "select * from recordupload where uploadId=?";
        UploadRecordBean record = null;
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery(sql, new String[]{uploadId});
        if (c.getCount() > 0) {
            c.moveToFirst();
            String userId = c.getString(c.getColumnIndex("userId"));
            String orderCode = c.getString(c.getColumnIndex("orderCode"));
            String parentId = c.getString(c.getColumnIndex("parentId"));
            // Replaces the argument with the stored value, which is then passed to the bean.
            uploadId = c.getString(c.getColumnIndex("uploadId"));
            String companyName = c.getString(c.getColumnIndex("companyName"));
            String productName = c.getString(c.getColumnIndex("productName"));
            String insureNum = c.getString(c.getColumnIndex("insureNum"));
            int status = c.getInt(c.getColumnIndex("status"));
            String serverPath = c.getString(c.getColumnIndex("serverPath"));
            int progress = c.getInt(c.getColumnIndex("progress"));
            String errorMsg = c.getString(c.getColumnIndex("errorMsg"));
            record = new UploadRecordBean(userId, orderCode, parentId, uploadId, companyName, productName, insureNum, status, serverPath, progress, errorMsg);
        }
        c.close();
        return record;
    }

    /**
     * 删除一条记录
     */
    public void deleteRecord(String uploadId) {
        // Removes every row carrying this uploadId, including duplicates left by insertRecord.
        String sql = "delete from recordupload where uploadId=?";
        getWritableDatabase().execSQL(sql, new Object[]{uploadId});
    }

    /**
     * insertRecord calls this with status 2 and an empty path to reset existing rows. Like the
     * other updates, it changes every row with the uploadId and does nothing when none match.
     */
    public void updateStatusAndServerPath(int status, String uploadId, String serverPath) {
        String sql = "update recordupload set status=?,serverPath=? where uploadId=?";
        getWritableDatabase().execSQL(sql, new Object[]{status, serverPath, uploadId});
    }

    public void setStatus(int status, String uploadId) {
        String sql = "update recordupload set status=? where uploadId=?";
        getWritableDatabase().execSQL(sql, new Object[]{status, uploadId});
    }

    /**
     * Only the progress column changes; status and error text stay as they were.
     */
    public void updateProgress(int progress, String uploadId) {
        String sql = "update recordupload set progress=? where uploadId=?";
        getWritableDatabase().execSQL(sql, new Object[]{progress, uploadId});
    }

    public void updateErrorMsg(String errorMsg, String uploadId) {
        String sql = "update recordupload set errorMsg=? where uploadId=?";
        getWritableDatabase().execSQL(sql, new Object[]{errorMsg, uploadId});
    }

    /**
     * Status and errorMsg are written by this statement.
     */
    public void updateStatus(int status, String uploadId, String errorMsg) {
        // serverPath and progress are left as they were.
        String sql = "update recordupload set status=?,errorMsg=? where uploadId=?";
        getWritableDatabase().execSQL(sql, new Object[]{status, errorMsg, uploadId});
    }

    /**
     * Deletes the rows of all users; the table itself stays, so inserts keep working.
     */
    public void clearAll() {
        String sql = "delete from recordupload";
        getWritableDatabase().execSQL(sql);
    }
}
