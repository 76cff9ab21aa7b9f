/*
 * A process-wide SQLite helper with one table per name in TABLE_NAME_LIST, each row holding an
 * autoincrement id and a text record. record appends a row, queryLimit reads the oldest rows, and
 * delete removes an id range. Every data method is synchronized on the single instance, so calls
 * from different threads run one at a time. destoryInstance closes the helper, and the next
 * getInstance opens a new one.
 */
package com.weltetia.jdma.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.jdma.common.utils.CommonUtil;
import com.weltetia.jdma.model.RecordModel;

import java.util.ArrayList;

/**
 * 埋点记录库：每种业务一张表（CommonUtil.TABLE_NAME_LIST），一行一条 JSON 记录，按 id 先进先出上报。
 */
public class DBCore extends SQLiteOpenHelper {
    private static final String DB_NAME = "jdma.db";
    private static final int DB_VERSION = 1;
    private static DBCore instance;

    private DBCore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DBCore getInstance(Context context) {
        if (instance == null) {
            // Built on the application context, so the long-lived singleton holds no Activity.
            instance = new DBCore(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destoryInstance() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is new. A name added to the list therefore
        // gets its table only then, or when DB_VERSION rises and onUpgrade reruns this.
        for (String table : CommonUtil.TABLE_NAME_LIST) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because of IF NOT EXISTS, existing tables and their rows are kept.
        onCreate(db);
    }

    /**
     * Stores one record; num is the table's count before it, as the caller keeps it.
     */
    public synchronized long record(String table, RecordModel item, long num) {
        ContentValues values = new ContentValues();
        values.put("data", item.getRecordJsonData());
        // Returns the new row id, or -1 if the insert fails.
        return getWritableDatabase().insert(table, null, values);
    }

    public synchronized long queryCount(String table) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The oldest count records, oldest first.
     */
    public synchronized ArrayList<RecordModel> queryLimit(String table, Long count) {
        ArrayList<RecordModel> list = new ArrayList<RecordModel>();
        // The limit is passed as text; a null count becomes "0", which returns no rows.
        // AUTOINCREMENT ids are never reused, so "id ASC" is insertion order.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id", "data"}, null, null, null, null,
                "id ASC", String.valueOf(count == null ? 0 : count));
        try {
            while (cursor.moveToNext()) {
                RecordModel model = new RecordModel();
                model.setId(String.valueOf(cursor.getLong(0)));
                model.setRecordJsonData(cursor.getString(1));
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the reported records, ids rmStart to rmEnd; returns how many went.
     */
    public synchronized int delete(String table, ArrayList<RecordModel> reported, long rmStart, long rmEnd) {
        // Both ends are inclusive: rmStart 5 and rmEnd 9 delete ids 5 to 9, at most five rows.
        return getWritableDatabase().delete(table, "id >= ? AND id <= ?",
                new String[]{String.valueOf(rmStart), String.valueOf(rmEnd)});
    }

    public synchronized int deleteAllData(String table) {
        // AUTOINCREMENT keeps counting after this, so later ids continue above the deleted ones.
        return getWritableDatabase().delete(table, null, null);
    }
}
