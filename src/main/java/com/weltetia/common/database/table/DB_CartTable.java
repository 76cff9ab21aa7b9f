package com.weltetia.common.database.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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

    public static void delAllCart(Context context) {
        delAllCart();
    }
}
