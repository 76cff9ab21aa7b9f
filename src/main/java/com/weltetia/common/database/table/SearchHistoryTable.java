/*
 * Keeps recent search words in SQLite, one row per trimmed word with its query word, tag list,
 * type, extra text and time. The three saveSearchHistory overloads funnel into one that upserts
 * the word and trims the table to MAX_COUNT. getAllSearchHistory returns word, taglist and type
 * newest first, and the delete helpers remove one word or all. Each call creates the table if
 * needed, closes the database in finally, and logs failures.
 */
package com.weltetia.common.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.weltetia.common.entity.SearchHistory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;

/**
 * 搜索历史表：one row per word (searching it again moves it to the top), newest first, at most MAX_COUNT kept.
 */
public class SearchHistoryTable {
    private static final String TAG = "SearchHistoryTable";
    public static final String TABLE_NAME = "search_history";
    public static final int MAX_COUNT = 20;

    public static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + " (word TEXT PRIMARY KEY, queryWord TEXT, taglist TEXT, type INTEGER, ext TEXT, time INTEGER)");
    }

    public static void saveSearchHistory(String word) {
        // Saves with type 0 and no tags.
        saveSearchHistory(word, 0, null);
    }

    public static void saveSearchHistory(String word, int type, String taglist) {
        // queryWord and ext are passed as null, so re-saving a word this way clears values stored
        // by the full overload.
        saveSearchHistory(word, null, taglist, type, null);
    }

    public static synchronized void saveSearchHistory(String word, String queryWord, String taglist, int type, String ext) {
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.trim())) {
            return;
        }
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            ContentValues values = new ContentValues();
            values.put("word", word.trim());
            values.put("queryWord", queryWord);
            values.put("taglist", taglist);
            values.put("type", type);
            values.put("ext", ext);
            values.put("time", System.currentTimeMillis());
            // Replacing on word overwrites every column, including time, so a repeated search
            // moves to the top.
            db.replace(TABLE_NAME, null, values);
            // Keeps the 20 newest words; a 21st distinct word deletes the oldest.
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

    public static synchronized ArrayList<SearchHistory> getAllSearchHistory() {
        ArrayList<SearchHistory> list = new ArrayList<SearchHistory>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            create(db);
            // queryWord and ext are stored but not read here.
            cursor = db.query(TABLE_NAME, new String[]{"word", "taglist", "type"}, null, null, null, null, "time DESC");
            while (cursor.moveToNext()) {
                list.add(new SearchHistory(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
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
        // On failure, the list holds the rows read before it, possibly none.
        return list;
    }

    public static synchronized void deleteHistory(SearchHistory history) {
        if (history != null) {
            // Matches the word exactly as given, while stored words are trimmed.
            delete("word=?", new String[]{history.getWord()});
        }
    }

    public static synchronized void deleteAllHistory() {
        delete(null, null);
    }

    /**
     * Called only from synchronized methods, which hold the class lock.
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
