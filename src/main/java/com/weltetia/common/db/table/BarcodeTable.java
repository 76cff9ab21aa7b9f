/*
 * Stores scanned barcode records in a SQLite table keyed by code, one row per code. Each
 * synchronized static method opens the shared database through DBHelperUtil and calls create
 * first, so the table exists even on a fresh database. It then runs one statement and closes the
 * database in finally. Failures are logged only when Log.E is on and are otherwise swallowed, so
 * callers never see an exception.
 */
package com.weltetia.common.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.common.entity.BarcodeRecord;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;

/**
 * 条码记录表：每个条码一行，再查一次只更新时间，最近查的排在前面。
 */
public class BarcodeTable {
	private static final String TAG = "BarcodeTable";
	public static final String TABLE_NAME = "barcode_record";

	/**
	 * IF NOT EXISTS makes repeated calls a no-op, which is what lets every method below call it
	 * before touching the table.
	 */
	public static void create(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ " (code TEXT PRIMARY KEY, type TEXT, source TEXT, time INTEGER)");
	}

	public static synchronized void insertOrUpdate(BarcodeRecord record) {
		try {
			SQLiteDatabase db = DBHelperUtil.getDatabase();
			create(db);
			ContentValues values = new ContentValues();
			values.put("code", record.getCode());
			values.put("type", record.getType());
			values.put("source", record.getSource());
			values.put("time", record.getTime());
			// replace is INSERT OR REPLACE on the code primary key, so scanning the same code
			// again overwrites all four columns, type and source included, instead of adding a
			// second row.
			db.replace(TABLE_NAME, null, values);
		} catch (Exception e) {
			if (Log.E) {
				Log.e(TAG, "insertOrUpdate failed: " + e);
			}
		} finally {
			DBHelperUtil.closeDatabase();
		}
	}

	public static synchronized void deleteAll() {
		try {
			SQLiteDatabase db = DBHelperUtil.getDatabase();
			create(db);
			db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			if (Log.E) {
				Log.e(TAG, "deleteAll failed: " + e);
			}
		} finally {
			DBHelperUtil.closeDatabase();
		}
	}

	/** 全部记录，最近的在前 */
	public static synchronized ArrayList<BarcodeRecord> getList() {
		ArrayList<BarcodeRecord> list = new ArrayList<BarcodeRecord>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = DBHelperUtil.getDatabase();
			create(db);
			// Rows come newest first by time. Cursor column indexes 0 to 3 follow this projection
			// order, so any reordering of the array must be mirrored in the constructor call
			// below.
			cursor = db.query(TABLE_NAME, new String[]{"code", "type", "source", "time"}, null, null, null, null, "time DESC");
			while (cursor.moveToNext()) {
				list.add(new BarcodeRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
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
		// On failure the list holds whatever rows were read before the exception, possibly none;
		// it is never null.
		return list;
	}
}
