/*
 * Opens one shared SQLite database for country data and creates a country table of Chinese and
 * English names, full and short pinyin and a code abbreviation. getDatabase lazily builds the
 * single helper and returns a writable handle. closeDatabase closes that helper and clears it, so
 * the next getDatabase builds a new one. Both are synchronized on the class, so they never run at
 * the same time.
 */
package com.weltetia.common.jdtravel.country;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;

public final class CountryDbHelper extends SQLiteOpenHelper {

	private static CountryDbHelper instance;

    /**
     * 版本1
     */
    private static final int databaseVersion = 1;

    /**
     * 国家数据库名
     */
    private static final String databaseName = "jdtravel_country.db";

    private CountryDbHelper(Context context, String dbname, SQLiteDatabase.CursorFactory factory, int dbversion) {
        // The factory and dbversion arguments are not passed on: super always gets a null factory
        // and version 1.
        super(context, dbname, null, databaseVersion);
    }

	public static synchronized void closeDatabase() {
		if (instance != null) {
			instance.close();
			instance = null;
		}
	}

	public static synchronized SQLiteDatabase getDatabase(Context context, boolean paramBoolean) {
		SQLiteDatabase db;
		if (instance == null) {
			instance = new CountryDbHelper(context, databaseName, null, databaseVersion);
		}
		try {
            db = instance.getWritableDatabase();
			if (Log.D) {
			    Log.d("Temp", "writableDatabase 1 -->> " + db);
			}
		} catch (Exception localException) {
			// If opening throws, the database file is deleted and opened again, which rebuilds it
			// through onCreate; a second failure propagates to the caller.
			localException.printStackTrace();
			BaseApplication.getInstance().deleteDatabase(databaseName);
			db = instance.getWritableDatabase();
            if (Log.D) {
                Log.d("Temp", "writableDatabase 2 -->> " + db);
            }
		}
		return db;
	}

    /**
     * "if not exists" makes this statement harmless when the table is already present.
     */
    String createTableSql = "create table if not exists country(_id INTEGER PRIMARY KEY AUTOINCREMENT, cnName TEXT, enName TEXT, quanpin TEXT, jianpin TEXT, codeAbbr TEXT)";

    @Override
	public void onCreate(SQLiteDatabase savedInstanceState) {
		savedInstanceState.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase oldDatabase, int oldVersion, int newVersion) {
	}
}
