package com.jd.lottery.lib.engine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jd.droidlib.persist.sql.AbstractDBOpenHelper;

/**
 * The lottery's database (DB.FILE, version DB.VERSION). Each entity's table is created by its
 * EntityManager when first used; a new version drops the issue tables (DB.TABLE_NAME) so that they
 * are made again in the new form.
 */
public class DBOpenHelper extends AbstractDBOpenHelper {

	public DBOpenHelper(Context ctx) {
		super(ctx, DB.FILE, DB.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : DB.TABLE_NAME) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
