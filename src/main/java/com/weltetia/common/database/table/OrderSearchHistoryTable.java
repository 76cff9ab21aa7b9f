/*
 * Keeps recent order search words in SQLite, one row per trimmed word with the time it was last
 * searched. saveSearchHistory upserts a word and trims the table to MAX_COUNT, getAllSearchHistory
 * returns the words newest first, and deleteAllHistory empties the table. Each call creates the
 * table if needed, closes the database in finally, and logs failures.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.weltetia.common.entity.show.OrderSearchHistory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;

/**
 * 订单搜索历史表：one row per word (searching it again moves it to the top), newest first, at most MAX_COUNT kept.
 */
public class OrderSearchHistoryTable {
    private static final String TAG = "OrderSearchHistoryTable";
    public static final String TABLE_NAME = "order_search_history";
    public static final int MAX_COUNT = 10;

    /**
     * Private here, so the table is created only through this class's own calls.
     */
    private static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (word TEXT PRIMARY KEY, time INTEGER)");
    }

    public static synchronized void saveSearchHistory(String word) {
        // Null, empty and whitespace-only words are ignored.
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.trim())) {
            return;
        }
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            ContentValues values = new ContentValues();
            // Words are stored trimmed: "  shoes " and "shoes" share one row, and the later search
            // replaces its time.
            values.put("word", word.trim());
            values.put("time", System.currentTimeMillis());
            db.replace(TABLE_NAME, null, values);
            // With 10 words kept, saving an 11th new word removes the one searched longest ago.
            db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE word NOT IN (SELECT word FROM " + TABLE_NAME
                    + " ORDER BY time DESC LIMIT ?)", new Object[]{MAX_COUNT});
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "saveSearchHistory failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    public static synchronized ArrayList<OrderSearchHistory> getAllSearchHistory() {
        ArrayList<OrderSearchHistory> list = new ArrayList<OrderSearchHistory>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // Only the word is read; time just orders the list.
            cursor = db.query(TABLE_NAME, new String[]{"word"}, null, null, null, null, "time DESC");
            while (cursor.moveToNext()) {
                list.add(new OrderSearchHistory(cursor.getString(0)));
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "getAllSearchHistory failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
        // Empty when the table is empty or the query fails early.
        return list;
    }

    public static synchronized void deleteAllHistory() {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // Null arguments delete every row.
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "deleteAllHistory failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }
}
