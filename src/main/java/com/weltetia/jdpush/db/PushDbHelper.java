/*
 * Opens the jd_msg_push.db SQLite database at schema version 2 and hands table work to DeviceDao,
 * NecessaryPageDao and MessageDao. A fresh install creates all three tables. An upgrade touches
 * only the DeviceDao table, and only when the target version is 2. A downgrade drops and recreates
 * all three tables, discarding their rows.
 */
package com.weltetia.jdpush.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.jdpush.log.Logger;

public final class PushDbHelper extends SQLiteOpenHelper {

	private static final int VERSION = 2;
	private static final String DATABASE_NAME = "jd_msg_push.db";

	public PushDbHelper(Context context) {
		this(context, DATABASE_NAME, null, VERSION);
	}

	private PushDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, null, VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Logger.debug("JDPushDBHelper", "onCreate");
		DeviceDao.createTable(db);
		NecessaryPageDao.createTable(db);
		MessageDao.createTable(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, final int newVersion) {
		if (newVersion == 2) {
			DeviceDao.upgradeTable(db);
		}
	}

	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion, final int newVersion) {
		DeviceDao.dropTable(db);
		NecessaryPageDao.dropTable(db);
		MessageDao.dropTable(db);
		DeviceDao.createTable(db);
		NecessaryPageDao.createTable(db);
		MessageDao.createTable(db);
	}

}
