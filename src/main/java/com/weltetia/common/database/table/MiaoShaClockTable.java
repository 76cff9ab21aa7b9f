/*
 * Stores one SQLite row per item id with its alarm time, set time and message, and reads the rows
 * back ordered by alarm time. Writes go through insert and delete. queryAllIds and the two log
 * helpers share the private query, which returns each row as id, alarm_time and msg text. Unlike
 * query, insert and delete catch nothing, so a database error reaches the caller after
 * closeDatabase runs.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机专享秒杀的提醒表：设了提醒的商品（id 为 sku），提醒时间、设置时间与提醒文字，一件一行。
 */
public class MiaoShaClockTable {
    private static final String TAG = "MiaoShaClockTable";
    public static final String TABLE_NAME = "miaosha_clock";

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY, alarm_time INTEGER, set_time INTEGER, msg TEXT)");
    }

    public static synchronized void insert(long id, long alarmTime, long setTime, String msg) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("alarm_time", alarmTime);
            values.put("set_time", setTime);
            values.put("msg", msg);
            // Inserting an existing id replaces its row, so a reminder is rescheduled rather than
            // duplicated.
            db.replace(TABLE_NAME, null, values);
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    public static synchronized void delete(long id) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            db.delete(TABLE_NAME, "id=?", new String[]{String.valueOf(id)});
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /** 设了提醒的商品 id，按提醒时间先后 */
    public static List<Long> queryAllIds() {
        List<Long> ids = new ArrayList<Long>();
        for (String[] row : query(null, null)) {
            // Values come back as text, so the id is parsed again here.
            ids.add(Long.valueOf(row[0]));
        }
        return ids;
    }

    /** 调试日志：全部提醒 */
    public static void logAll() {
        for (String[] row : query(null, null)) {
            // row[2] is msg because query returns three columns; set_time is not read.
            Log.d(TAG, "id=" + row[0] + " time=" + row[1] + " msg=" + row[2]);
        }
    }

    /** 调试日志：在该时间提醒的商品 */
    public static void logByTime(Long time) {
        // Matches only rows whose alarm_time equals time exactly.
        for (String[] row : query("alarm_time=?", new String[]{String.valueOf(time)})) {
            Log.d(TAG, "at " + time + ": id=" + row[0] + " msg=" + row[2]);
        }
    }

    /**
     * Synchronized itself, so the unsynchronized public readers still take the class lock while
     * reading.
     */
    private static synchronized List<String[]> query(String selection, String[] args) {
        List<String[]> rows = new ArrayList<String[]>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // Ascending alarm_time gives the order seen by queryAllIds and both log helpers.
            cursor = db.query(TABLE_NAME, new String[]{"id", "alarm_time", "msg"}, selection, args, null, null, "alarm_time");
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "query failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
        // On failure, this holds the rows read before it, possibly none.
        return rows;
    }
}
