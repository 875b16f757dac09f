/*
 * Stores recording steps for an order in one SQLite table, grouped by orderCode and parentId, and
 * reads them back as beans, string maps or a JSON array. insertStep writes step rows, and later
 * updates matched by title set start time, duration and end time; markFinished sets isFinish on a
 * whole group. insertUploadStep replaces every row of an order with a single bookkeeping row
 * carrying uploadId, fileId and isFinish "1", which the fileId, uploadId and finish-flag getters
 * then read. Each single-value getter returns the first matching row's column, or an empty string
 * when no row matches.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jaltetra.kby.beans.record.RecordStepSQLBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method opens the writable database through SQLiteOpenHelper, whose first open runs onCreate
 * or onUpgrade against DB_VERSION.
 */
public class RecordStepDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "record.db";
    /**
     * Version 13 is the only target with an in-place migration, and only from 12; see onUpgrade.
     */
    private static final int DB_VERSION = 13;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * helper.
     */
    private static volatile RecordStepDatabase instance;

    private RecordStepDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static RecordStepDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RecordStepDatabase.class) {
                if (instance == null) {
                    // Holds the application context, so later calls ignore their context argument
                    // and no activity is kept alive by the static field.
                    instance = new RecordStepDatabase(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    /**
     * True when at least one row of the group exists, whatever its kind; a step row and the row
     * from insertUploadStep both count.
     */
    public boolean hasStep(String orderCode, String parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * All rows that share these three values are removed together.
     */
    public void deleteStep(RecordStepSQLBean recordStepSQLBean) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes by order, part and configId.
        db.execSQL("delete from recordstep where orderCode=? and parentId=? and configId=?", new Object[]{recordStepSQLBean.orderCode, recordStepSQLBean.parentId, recordStepSQLBean.configId});
    }

    public void insertStep(RecordStepSQLBean recordStepSQLBean) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The value array must follow the column list one to one; the bean's createTime goes into
        // the creatTime column. uploadId and isFinish are not written here, so they stay NULL
        // until markFinished or insertUploadStep sets them.
        db.execSQL("insert into recordstep(orderCode,title,content,question,answer,ocrFlag,speechFlag" +
                        ",creatTime,startTime,duration,endTime,configId,fileId,ttsTxt,parentId,recordType,inPicFlag) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{recordStepSQLBean.orderCode, recordStepSQLBean.title, recordStepSQLBean.content, recordStepSQLBean.question, recordStepSQLBean.answer
                        , recordStepSQLBean.ocrFlag, recordStepSQLBean.speechFlag, recordStepSQLBean.createTime, recordStepSQLBean.startTime, recordStepSQLBean.duration,
                        recordStepSQLBean.endTime, recordStepSQLBean.configId, recordStepSQLBean.fileId, recordStepSQLBean.ttsTxt, recordStepSQLBean.parentId, recordStepSQLBean.recordType, recordStepSQLBean.inPicFlag});
    }

    public void insertUploadStep(String orderCode, String uploadId, String parentId, String fileId) {
        // Clears the whole order first, across every parentId, so afterwards the order holds only
        // this one row and its step rows are gone. An empty or null orderCode skips the delete,
        // but the insert still runs.
        deleteByOrderCode(orderCode);
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("insert into recordstep(orderCode,uploadId,parentId,fileId,isFinish) values (?,?,?,?,?)",
                new Object[]{orderCode, uploadId, parentId, fileId, "1"});
    }

    public void updateStartTime(RecordStepSQLBean recordStepSQLBean) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on orderCode and title with no parentId, so a title repeated under two parentIds
        // of one order gets the same start time.
        db.execSQL("update recordstep set startTime=? where orderCode = ? and title=?", new Object[]{recordStepSQLBean.startTime, recordStepSQLBean.orderCode, recordStepSQLBean.title});
    }

    public void updateDurationAndEnd(RecordStepSQLBean recordStepSQLBean) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Same match as updateStartTime: every row of the order with this title gets the new
        // duration and end time, whatever its parentId.
        db.execSQL("update recordstep set duration=? ,endTime=? where orderCode = ? and title=?",
                new Object[]{recordStepSQLBean.duration, recordStepSQLBean.endTime, recordStepSQLBean.orderCode, recordStepSQLBean.title});
    }

    public void markFinished(String orderCode, String parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Stores isFinish as the string "1", the same value insertUploadStep writes; getFinishFlag
        // returns it as text.
        db.execSQL("update recordstep set isFinish=? where orderCode = ? and parentId=?", new Object[]{"1", orderCode, parentId});
    }

    public void deleteByOrderCode(String orderCode) {
        // An empty or null code deletes nothing, which insertUploadStep relies on before its
        // insert.
        if (TextUtils.isEmpty(orderCode)) return;
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from recordstep where orderCode=?", new Object[]{orderCode});
    }

    public void deleteSteps(String orderCode, String parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row of the group, including a row written by insertUploadStep.
        db.execSQL("delete from recordstep where orderCode=? and parentId=?", new Object[]{orderCode, parentId});
    }

    public List<RecordStepSQLBean> getSteps(String orderCode, String parentId) {
        List<RecordStepSQLBean> steps = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Only these five columns are read, so the other fields of each bean keep the values
            // the bean starts with.
            cursor = db.rawQuery("select title,ocrFlag,speechFlag,configId,inPicFlag from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
            while (cursor.moveToNext()) {
                RecordStepSQLBean recordStepSQLBean = new RecordStepSQLBean();
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String ocrFlag = cursor.getString(cursor.getColumnIndex("ocrFlag"));
                String speechFlag = cursor.getString(cursor.getColumnIndex("speechFlag"));
                String configId = cursor.getString(cursor.getColumnIndex("configId"));
                String inPicFlag = cursor.getString(cursor.getColumnIndex("inPicFlag"));
                recordStepSQLBean.title = title;
                recordStepSQLBean.ocrFlag = ocrFlag;
                recordStepSQLBean.speechFlag = speechFlag;
                recordStepSQLBean.configId = configId;
                recordStepSQLBean.inPicFlag = inPicFlag;

                steps.add(recordStepSQLBean);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return steps;
    }


    public List<Map<String, String>> getStepMaps(String orderCode, String parentId) {
        List<Map<String, String>> steps = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select orderCode,title,content,question,answer,ocrFlag,speechFlag,creatTime,startTime,duration,endTime,configId,ttsTxt,inPicFlag from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
            while (cursor.moveToNext()) {
                String order_code = cursor.getString(cursor.getColumnIndex("orderCode"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String question = cursor.getString(cursor.getColumnIndex("question"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                String ocrFlag = cursor.getString(cursor.getColumnIndex("ocrFlag"));
                String speechFlag = cursor.getString(cursor.getColumnIndex("speechFlag"));
                String creatTime = cursor.getString(cursor.getColumnIndex("creatTime"));
                String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
                String configId = cursor.getString(cursor.getColumnIndex("configId"));
                String ttsTxt = cursor.getString(cursor.getColumnIndex("ttsTxt"));
                String inPicFlag = cursor.getString(cursor.getColumnIndex("inPicFlag"));
                Map<String, String> map = new HashMap<>();
                map.put("orderCode", order_code);
                map.put("title", title);
                map.put("content", content);
                map.put("question", question);
                map.put("answer", answer);
                map.put("ocrFlag", ocrFlag);
                map.put("speechFlag", speechFlag);
                map.put("creatTime", creatTime);
                // Every column is read as a string. startTime and endTime are stored under the
                // keys "start" and "end", while the rest keep their column names; a NULL column is
                // kept as a key mapped to null.
                map.put("start", startTime);
                map.put("duration", duration);
                map.put("end", endTime);
                map.put("configId", configId);
                map.put("ttsTxt", ttsTxt);
                map.put("inPicFlag", inPicFlag);
                steps.add(map);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return steps;
    }

    public JSONArray getStepsAsJson(String orderCode, String parentId) {
        JSONArray steps = new JSONArray();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select orderCode,title,content,question,answer,ocrFlag,speechFlag,creatTime,startTime,duration,endTime,configId,ttsTxt,inPicFlag from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
            while (cursor.moveToNext()) {
                String order_code = cursor.getString(cursor.getColumnIndex("orderCode"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String question = cursor.getString(cursor.getColumnIndex("question"));
                String answer = cursor.getString(cursor.getColumnIndex("answer"));
                String ocrFlag = cursor.getString(cursor.getColumnIndex("ocrFlag"));
                String speechFlag = cursor.getString(cursor.getColumnIndex("speechFlag"));
                String creatTime = cursor.getString(cursor.getColumnIndex("creatTime"));
                String startTime = cursor.getString(cursor.getColumnIndex("startTime"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                String endTime = cursor.getString(cursor.getColumnIndex("endTime"));
                String configId = cursor.getString(cursor.getColumnIndex("configId"));
                String ttsTxt = cursor.getString(cursor.getColumnIndex("ttsTxt"));
                String inPicFlag = cursor.getString(cursor.getColumnIndex("inPicFlag"));

                // Uses the same keys as getStepMaps, including the start and end renames. Unlike
                // the HashMap there, JSONObject.put with a null value leaves the key out, so a
                // NULL column is simply absent from the object.
                JSONObject map = new JSONObject();
                map.put("orderCode", order_code);
                map.put("title", title);
                map.put("content", content);
                map.put("question", question);
                map.put("answer", answer);
                map.put("ocrFlag", ocrFlag);
                map.put("speechFlag", speechFlag);
                map.put("creatTime", creatTime);
                map.put("start", startTime);
                map.put("duration", duration);
                map.put("end", endTime);
                map.put("configId", configId);
                map.put("ttsTxt", ttsTxt);
                map.put("inPicFlag", inPicFlag);
                steps.put(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return steps;
    }

    public String getFileId(String orderCode, String parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select fileId from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
        // Stays empty when no row matches. With several rows only the first is read, and without
        // ORDER BY SQLite decides which row that is; a matching row whose fileId is NULL yields
        // null instead.
        String fileId = "";
        if (cursor.moveToFirst()) {
            fileId = cursor.getString(cursor.getColumnIndex("fileId"));
        }
        cursor.close();
        return fileId;
    }

    public String getParentId(String orderCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Ignores parentId. After insertUploadStep the order has a single row, so this returns
        // that row's parentId.
        Cursor cursor = db.rawQuery("select parentId from recordstep where orderCode=?", new String[]{orderCode});
        String parentId = "";
        if (cursor.moveToFirst()) {
            parentId = cursor.getString(cursor.getColumnIndex("parentId"));
        }
        cursor.close();
        return parentId;
    }

    public String getRecordType(String orderCode, String parentId) {
        SQLiteDatabase database = getWritableDatabase();
        // recordType is written only by insertStep, so a group holding just the upload row gives
        // null from getString.
        Cursor cursor = database.rawQuery("select recordType from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
        String recordType = "";
        if (cursor.moveToFirst()) {
            recordType = cursor.getString(cursor.getColumnIndex("recordType"));
        }
        cursor.close();
        return recordType;
    }

    public String getFinishFlag(String orderCode, String parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Gives "1" after markFinished or insertUploadStep, null for a step row that was never
        // marked, and "" when the group has no rows.
        Cursor cursor = db.rawQuery("select isFinish from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
        String finisFlag = "";
        if (cursor.moveToFirst()) {
            finisFlag = cursor.getString(cursor.getColumnIndex("isFinish"));
        }
        cursor.close();
        return finisFlag;
    }

    public String getUploadId(String orderCode, String parentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // uploadId is written only by insertUploadStep; rows from insertStep carry none.
        Cursor cursor = db.rawQuery("select uploadId from recordstep where orderCode=? and parentId=?", new String[]{orderCode, parentId});
        String uploadId = "";
        if (cursor.moveToFirst()) {
            uploadId = cursor.getString(cursor.getColumnIndex("uploadId"));
        }
        cursor.close();
        return uploadId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Every column but id is declared varchar, so flags, times and durations are stored
            // and read back as text.
            db.execSQL("create table if not exists recordstep("
                    + "id auto_incement,"
                    + "orderCode varchar(64)," + "title varchar(30)," + "content varchar(500)," + "question varchar(500)," + "answer varchar(30)"
                    + "," + "ocrFlag varchar(5)," + "speechFlag varchar(5)," + "creatTime varchar(40)," + "startTime varchar(40)," + "duration varchar(40)," +
                    "" + "endTime varchar(40)," + "uploadId varchar(64)," + "configId varchar(64)," + "fileId varchar(64)," + "ttsTxt varchar(4000)," +
                    "parentId varchar(64)," + "isFinish varchar(2)," + "recordType varchar(6)," + "inPicFlag varchar(5)," + " primary key (id)" + ")");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact step from 12 to 13 keeps data, by adding inPicFlag with default ''. Any
        // other pair, for example 11 to 13, drops the table and rebuilds it empty. The alter
        // statement sits outside the try, so an error from it reaches the caller.
        if (oldVersion == 12 && newVersion == 13) {
            db.execSQL("alter table " + "recordstep" + " add column " + "inPicFlag varchar(5) default ''");
        } else {
            try {
                db.execSQL("drop table if exists recordstep");
                onCreate(db);
            } catch (Exception e) {
            }
        }

    }

}
