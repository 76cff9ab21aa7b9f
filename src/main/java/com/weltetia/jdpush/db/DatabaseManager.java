/*
 * Wraps a PushDbHelper and keeps the last opened SQLiteDatabase in a public field, so closeDb
 * closes whichever handle was opened most recently. Both getters log and return null instead of
 * throwing when opening fails.
 */
package com.weltetia.jdpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.log.Logger;

public class DatabaseManager {
	
	public PushDbHelper helper;
	public SQLiteDatabase database;

	private static final String TAG = NecessaryPageDao.class.getSimpleName();
	
	public DatabaseManager(Context context) {
		helper = new PushDbHelper(context);
	}

	public final SQLiteDatabase getReadableDb() {
		try {
			database = helper.getReadableDatabase();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
			return null;
		}
		return database;
	}

	public final SQLiteDatabase getWritableDb() {
		try {
			database = helper.getWritableDatabase();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
			return null;
		}
		return database;
	}

	public final void closeDb() {
		try {
			// Before any getter has run, database is null; the resulting exception is caught and
			// logged.
			database.close();
		} catch (Exception e) {
			Logger.error(TAG, e.getMessage());
		}
	}
}
