/*
 * Keeps a local cart of products in SQLite. insertSingletonCart merges a product by productCode
 * among rows without a packId, getProductCount sums all quantities, and delAllCart empties the
 * table. Each call creates the table if needed, opens and closes the database around its work, and
 * logs failures. The synchronized methods share the class lock.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.common.entity.Product;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

/**
 * 本地购物车表（未登录时加入购物车的商品），每行对应一个 common.entity.CartTable
 */
public class DB_CartTable {
    private static final String TAG = "DB_CartTable";
    public static final String TABLE_NAME = "cart_table";

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, productCode INTEGER, name TEXT, buyCount INTEGER,"
                + " sourceType TEXT, sourceValue TEXT, packId INTEGER)");
    }

    /**
     * 清空本地购物车
     */
    public static synchronized void delAllCart() {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "delAllCart failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * 本地购物车中的商品件数（各商品数量之和）
     */
    public static synchronized int getProductCount() {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // SUM yields one row even for an empty table. Any failure returns 0.
            cursor = db.rawQuery("SELECT SUM(buyCount) FROM " + TABLE_NAME, null);
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "getProductCount failed: " + e);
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
     * Ignores context and runs the locked delAllCart().
     */
    public static void delAllCart(Context context) {
        delAllCart();
    }

    /**
     * 把一件商品记入本地购物车：已有这件商品时加上数量，否则新加一行
     */
    public static synchronized void insertSingletonCart(Product product) {
        // A product without an id is not stored.
        if (product == null || product.getId() == null) {
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            String[] args = new String[]{String.valueOf(product.getId())};
            // Only rows whose packId is NULL match. Rows inserted here never set packId, so they
            // are the ones merged.
            cursor = db.rawQuery("SELECT buyCount FROM " + TABLE_NAME + " WHERE productCode = ? AND packId IS NULL", args);
            // Zero or negative counts are stored as 1.
            int num = Math.max(1, product.getNum());
            ContentValues values = new ContentValues();
            if (cursor.moveToFirst()) {
                // Adds to the stored count: 2 in the table plus a product num of 3 gives 5.
                values.put("buyCount", cursor.getInt(0) + num);
                db.update(TABLE_NAME, values, "productCode = ? AND packId IS NULL", args);
            } else {
                // Only productCode, name and buyCount are set on a new row; sourceType,
                // sourceValue and packId stay NULL.
                values.put("productCode", product.getId());
                values.put("name", product.getName());
                values.put("buyCount", num);
                db.insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "insertSingletonCart failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
    }
}
