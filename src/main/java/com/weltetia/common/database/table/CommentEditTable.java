/*
 * Stores one review draft per order and product in SQLite and reads it back as a CommentEdit. Each
 * public method creates the table if needed, runs its statement between DBHelperUtil.getDatabase
 * and closeDatabase, and logs rather than throws on failure. All public methods are synchronized
 * on the class. Image lists are kept as JSON array text through toJson and fromJson, and
 * lastModify in milliseconds lets cleanOld drop drafts older than KEEP_DAYS.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.common.entity.CommentEdit;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Date;

/**
 * 评价草稿表：主键 (orderId, sku)，图片地址和图片描述以 JSON 数组保存；超过 KEEP_DAYS 天未修改的草稿由 cleanOld 删除。
 */
public class CommentEditTable {
    private static final String TAG = "CommentEditTable";
    public static final String TABLE_NAME = "comment_edit";
    /**
     * Age limit used by cleanOld: the number of days without change, measured against lastModify.
     */
    public static final int KEEP_DAYS = 30;

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (orderId TEXT, sku TEXT, content TEXT, score INTEGER, imgs TEXT, comments TEXT, lastModify INTEGER,"
                + " PRIMARY KEY (orderId, sku))");
    }

    /**
     * Saving again for the same orderId and sku replaces the whole row, so fields left null on the
     * new draft are cleared rather than kept.
     */
    public static synchronized void insertOrUpdate(CommentEdit edit) {
        if (edit == null) {
            return;
        }
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            ContentValues values = new ContentValues();
            values.put("orderId", edit.getOrderId());
            values.put("sku", edit.getSku());
            values.put("content", edit.getContent());
            values.put("score", edit.getScore());
            values.put("imgs", toJson(edit.getImgs()));
            values.put("comments", toJson(edit.getComments()));
            // A draft without a time is stamped with now, so it counts as fresh for cleanOld.
            Date lastModify = edit.getLastModify() == null ? new Date() : edit.getLastModify();
            values.put("lastModify", lastModify.getTime());
            db.replace(TABLE_NAME, null, values);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "insertOrUpdate failed: " + e);
            }
        } finally {
            // Runs on every path, including when getDatabase or replace throws.
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * 没有草稿时返回 null
     */
    public static synchronized CommentEdit getCommentEdit(String orderId, String sku) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            cursor = db.query(TABLE_NAME, new String[]{"content", "score", "imgs", "comments", "lastModify"},
                    "orderId = ? AND sku = ?", new String[]{String.valueOf(orderId), String.valueOf(sku)}, null, null, null);
            // Only the first matching row is read, and the primary key allows at most one.
            if (cursor.moveToFirst()) {
                CommentEdit edit = new CommentEdit();
                edit.setOrderId(orderId);
                edit.setSku(sku);
                edit.setContent(cursor.getString(0));
                edit.setScore(cursor.getInt(1));
                edit.setImgs(fromJson(cursor.getString(2)));
                edit.setComments(fromJson(cursor.getString(3)));
                edit.setLastModify(new Date(cursor.getLong(4)));
                return edit;
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "getCommentEdit failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
        return null;
    }

    public static synchronized void delete(String orderId, String sku) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            db.delete(TABLE_NAME, "orderId = ? AND sku = ?", new String[]{String.valueOf(orderId), String.valueOf(sku)});
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "delete failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * 删除 KEEP_DAYS 天内没有修改过的草稿
     */
    public static synchronized void cleanOld() {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // 24L makes the product long: 30 days is 2,592,000,000 ms, which would overflow an
            // int. A draft saved 31 days ago has a lastModify below this cutoff and is deleted.
            long oldest = System.currentTimeMillis() - KEEP_DAYS * 24L * 60 * 60 * 1000;
            db.delete(TABLE_NAME, "lastModify < ?", new String[]{String.valueOf(oldest)});
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "cleanOld failed: " + e);
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    private static String toJson(ArrayList<String> list) {
        // A null list is stored as SQL NULL, which fromJson turns back into null rather than an
        // empty list.
        return list == null ? null : new JSONArray(list).toString();
    }

    private static ArrayList<String> fromJson(String json) {
        if (json == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // optString turns each element into text, so non-string entries come back as
                // strings.
                list.add(array.optString(i));
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "bad list: " + e);
            }
        }
        // Text that is not a JSON array yields an empty list after logging, not null.
        return list;
    }
}
