/*
 * Base class for a request-record table whose name a subclass supplies through getTableName. Each
 * method opens the database through DBHelperUtil, runs one statement, catches Exception so that
 * failures are only printed or logged, and closes the database in finally. Rows hold the url,
 * request time, duration, type, stream size as trafficFlow and request count, and a row is
 * identified by url plus trafficFlow.
 */
package com.weltetia.common.network.traffic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jd.framework.network.StatsReporter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class RequestRecordTable {
    public static final String TAG = RequestRecordTable.class.getSimpleName();

    /**
     * Starts false; only setCreated changes it, and create does not set it.
     */
    protected boolean created = false;

    public void create(SQLiteDatabase db) {
        try {
            String tableName = getTableName();
            // An empty table name skips creation without error.
            if (!TextUtils.isEmpty(tableName)) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                        + " ('id' INTEGER PRIMARY KEY  NOT NULL ,requestUrl TEXT,requestTime TEXT,timeLast INT,requestType INT,trafficFlow INT,requestCount INT)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract String getTableName();

    public void insertRecord(StatsReporter.Stat requestEntry) {

        // Only entries with type 0 or 1, a positive streamSize and timeLasts, and a non-empty
        // requestTime and url are written; any other entry is logged and skipped.
        if (requestEntry != null && requestEntry.type >= 0 && requestEntry.type <= 1 && requestEntry.streamSize > 0
                && !TextUtils.isEmpty(requestEntry.requestTime) && requestEntry.timeLasts > 0
                && !TextUtils.isEmpty(requestEntry.url)) {
            try {
                SQLiteDatabase db = DBHelperUtil.getDatabase();
                ContentValues values = new ContentValues();
                values.put("requestUrl", requestEntry.url);
                values.put("requestTime", requestEntry.requestTime);
                values.put("timeLast", requestEntry.timeLasts);
                values.put("requestType", requestEntry.type);
                values.put("trafficFlow", requestEntry.streamSize);
                values.put("requestCount", requestEntry.requestCount);
                db.insert(getTableName(), null, values);
                if (Log.D) {
                    Log.d(TAG, "insert to database ok!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (Log.D) {
                    Log.e(TAG, "insert to db failed!");
                }
            } finally {
                DBHelperUtil.closeDatabase();
            }
        } else {
            if (Log.D) {
                Log.e(TAG, "Invalid request entry!");
            }
        }
    }

    /**
     * Deletes all rows but keeps the table.
     */
    public void clearRecords() {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            db.execSQL("delete from " + getTableName());
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * Rewrites every column of the matched row with newEntry's values. With oldEntry null, the row
     * is found by newEntry's own url and size, which is how count increases are stored. Otherwise
     * oldEntry's row is found and replaced, which is how evictions are stored. If no row matches,
     * nothing changes, and newEntry is not validated here.
     */
    public void updateRecord(StatsReporter.Stat oldEntry, StatsReporter.Stat newEntry) {
        try {
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            ContentValues values = new ContentValues();
            values.put("requestUrl", newEntry.url);
            values.put("requestTime", newEntry.requestTime);
            values.put("timeLast", newEntry.timeLasts);
            values.put("requestType", newEntry.type);
            values.put("trafficFlow", newEntry.streamSize);
            values.put("requestCount", newEntry.requestCount);
            String[] whereArgs;
            if (oldEntry == null) {
                whereArgs = new String[]{newEntry.url, String.valueOf(newEntry.streamSize)};
            } else {
                whereArgs = new String[]{oldEntry.url, String.valueOf(oldEntry.streamSize)};
            }
            db.update(getTableName(), values, "requestUrl=? and trafficFlow=?", whereArgs);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    /**
     * Returns every row as a Stat, highest trafficFlow first. A null cursor or no rows gives an
     * empty list, and an exception midway returns the entries read before it.
     */
    public List<StatsReporter.Stat> queryRecords() {

        List<StatsReporter.Stat> entries = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "select * from " + getTableName() + " order by trafficFlow DESC";
            SQLiteDatabase db = DBHelperUtil.getDatabase();
            cursor = db.rawQuery(sql, null);
            if(cursor == null) {
            	return entries;
            }
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                return entries;
            }
            int size = cursor.getCount();
            for (int i = 0; i < size; i++) {
                cursor.moveToPosition(i);
                // Columns are looked up by name, so their order in the table does not matter.
                StatsReporter.Stat entry = new StatsReporter.Stat.Builder().setRequestTime(cursor.getString(cursor.getColumnIndex("requestTime"))).setStreamSize(cursor.getInt(cursor.getColumnIndex("trafficFlow"))).setTimeLasts(cursor.getInt(cursor.getColumnIndex("timeLast"))).setType(cursor.getInt(cursor.getColumnIndex("requestType"))).setUrl(cursor.getString(cursor.getColumnIndex("requestUrl"))).setRequestCount(cursor.getInt(cursor.getColumnIndex("requestCount"))).build();
                entries.add(entry);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        } finally {
            DBHelperUtil.closeDatabase();
            if(cursor != null && !cursor.isClosed()){
            	cursor.close();
            }
        }
        return entries;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }
}
