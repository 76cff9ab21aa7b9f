/*
 * Records which products were viewed and when, one SQLite row per product id, and trims the table
 * to the newest MAX_COUNT rows after each save. getBrowserHistoryByPage pages through the rows
 * newest first and returns Product objects with only id and view time set. getCount,
 * deleteHistoryById and delAllHistory count or remove rows. Each call creates the table if needed,
 * pairs getDatabase with closeDatabase, and logs failures.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.common.entity.Product;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 浏览记录表：每个商品一行（再次浏览更新时间），最新的在前，最多保留 MAX_COUNT 条。
 * 商品详情页打开时调用 saveBrowserHistory 记一条。
 */
public class HistoryTable {
    private static final String TAG = "HistoryTable";
    public static final String TABLE_NAME = "browser_history";
    /**
     * Upper bound applied by the trim in saveBrowserHistory; rows beyond it are deleted, not
     * hidden.
     */
    public static final int MAX_COUNT = 100;

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (productId INTEGER PRIMARY KEY, time INTEGER)");
    }

    public static synchronized void saveBrowserHistory(long productId) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            ContentValues values = new ContentValues();
            values.put("productId", productId);
            values.put("time", System.currentTimeMillis());
            // The productId key makes a repeat view replace the old row, so only its time changes.
            db.replace(TABLE_NAME, null, values);
            // Keeps the MAX_COUNT most recent ids. With 100 rows, viewing a 101st product deletes
            // the one viewed longest ago.
            db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE productId NOT IN (SELECT productId FROM " + TABLE_NAME
                    + " ORDER BY time DESC LIMIT ?)", new Object[]{MAX_COUNT});
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "saveBrowserHistory failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    public static synchronized int getCount() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME, null);
            // Returns 0 when the query fails.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "getCount failed: " + e);
            }
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * 一页浏览记录，按商品 id 取出（Product 只带 id 和浏览时间），最新的在前
     */
    public static synchronized Map<Long, Product> getBrowserHistoryByPage(int startIndex, int pageSize) {
        Map<Long, Product> products = new LinkedHashMap<Long, Product>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // startIndex is an offset in rows, not a page number: page 2 with a pageSize of 20 is
            // startIndex 20.
            cursor = db.rawQuery("SELECT productId, time FROM " + TABLE_NAME + " ORDER BY time DESC LIMIT ? OFFSET ?",
                    new String[]{String.valueOf(pageSize), String.valueOf(startIndex)});
            while (cursor.moveToNext()) {
                Product product = new Product();
                product.setId(cursor.getLong(0));
                product.setBrowserTime(cursor.getLong(1));
                // Entries are keyed by id in cursor order, so map iteration stays newest first.
                products.put(product.getId(), product);
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "getBrowserHistoryByPage failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
        // On failure, the map holds the rows read before it, possibly none.
        return products;
    }

    public static synchronized void deleteHistoryById(long productId) {
        delete("productId = ?", new String[]{String.valueOf(productId)});
    }

    public static synchronized void delAllHistory() {
        // A null where clause deletes every row.
        delete(null, null);
    }

    /**
     * Not synchronized itself; both callers hold the class lock.
     */
    private static void delete(String where, String[] args) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            db.delete(TABLE_NAME, where, args);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "delete failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }
}
