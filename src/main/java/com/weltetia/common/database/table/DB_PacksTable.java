/*
 * Keeps locally added packs in SQLite, each row with a summed buyCount and the source the pack
 * came from. insertSingletonPacksCart merges a pack into its existing row or adds a new one, and
 * delAllPacksCart empties the table. Both methods create the table if needed, close the database
 * in finally, and log failures.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

/**
 * 本地购物车中的套装表（未登录时加入购物车的套装）
 */
public class DB_PacksTable {
    private static final String TAG = "DB_PacksTable";
    public static final String TABLE_NAME = "packs_table";

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, packId INTEGER, name TEXT, buyCount INTEGER,"
                + " sourceType TEXT, sourceValue TEXT)");
    }

    /**
     * 清空本地套装
     */
    public static synchronized void delAllPacksCart() {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            db.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "delAllPacksCart failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * 把一个套装记入本地购物车：已有这个套装时加上数量，否则新加一行
     */
    public static synchronized void insertSingletonPacksCart(Pack pack) {
        if (pack == null) {
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            String[] args = new String[]{String.valueOf(pack.getId())};
            // Matches on packId only, so each pack id inserted here holds a single row.
            cursor = db.rawQuery("SELECT buyCount FROM " + TABLE_NAME + " WHERE packId = ?", args);
            // A pack num of 0 or less counts as 1. With 4 already stored and a num of 2, buyCount
            // becomes 6.
            int num = Math.max(1, pack.getNum());
            ContentValues values = new ContentValues();
            if (cursor.moveToFirst()) {
                values.put("buyCount", cursor.getInt(0) + num);
                db.update(TABLE_NAME, values, "packId = ?", args);
            } else {
                values.put("packId", pack.getId());
                values.put("name", pack.getName());
                values.put("buyCount", num);
                // The source is recorded only when the row is first created, so later additions
                // keep the first source.
                SourceEntity source = pack.getSourceEntity();
                // Without a source entity, both source columns stay NULL.
                if (source != null) {
                    values.put("sourceType", source.getSourceType());
                    values.put("sourceValue", source.getSourceValue());
                }
                db.insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "insertSingletonPacksCart failed: " + e);
            }
        } finally {
            // The lookup cursor is closed before the database on every path.
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
    }
}
