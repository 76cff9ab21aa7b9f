/*
 * Keeps the set of coupon ids that have a reminder in SQLite, each with the time it was last set.
 * Every method creates the table if needed, opens and closes the database around its statement,
 * and logs failures instead of throwing. Every method is synchronized on the class.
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
 * 领券提醒表：设了领券提醒的券（id 为 CouponAlarm 的 couponCenter，即券的 id），一券一行。
 */
public class CouponAlarmTable {
    private static final String TAG = "CouponAlarmTable";
    public static final String TABLE_NAME = "coupon_alarm";

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY, time INTEGER)");
    }

    /**
     * Setting an id again replaces its row and refreshes time, which moves it to the end of
     * getList.
     */
    public static synchronized void insertOrUpdate(long id) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("time", System.currentTimeMillis());
            db.replace(TABLE_NAME, null, values);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "insertOrUpdate failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    public static synchronized void delById(long id) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            db.delete(TABLE_NAME, "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "delById failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /** 设了提醒的券 id */
    public static synchronized List<Long> getList() {
        List<Long> list = new ArrayList<Long>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // Ordered by time ascending, so the coupon whose reminder was set earliest comes
            // first.
            cursor = db.query(TABLE_NAME, new String[]{"id"}, null, null, null, null, "time");
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(0));
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "getList failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
        // If the query fails, the list holds whatever rows were read before the failure, possibly
        // none.
        return list;
    }
}
