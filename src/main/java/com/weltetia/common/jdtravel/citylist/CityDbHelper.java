/*
 * Owns the local SQLite database "jdtravel.db", which holds two city tables: cities and
 * int_cities, the latter with an extra cityNameEn column. A single lazily created helper is shared
 * through getInstance and getDatabase, both synchronized on the class. getDatabase opens the
 * database readable or writable. If opening throws, it deletes the database file and opens again,
 * so only a second failure reaches the caller. A schema version change drops and recreates both
 * tables.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.common.BaseApplication;
import com.weltetia.corelib.utils.Log;

public final class CityDbHelper extends SQLiteOpenHelper {

    private static CityDbHelper instance = null;

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which
     * empties both tables.
     */
    private static final int DATABASE_VERSION = 4;

    private static String CREATE_CITY_SQL = "CREATE TABLE cities(_id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityCn TEXT, cityPinyinAll TEXT, firstLetter TEXT, cityPinyinShort TEXT, custom TEXT)";

    /**
     * Uses IF NOT EXISTS, unlike CREATE_CITY_SQL, so running it when int_cities already exists
     * does not throw.
     */
    private static String CREATE_INT_CITYS_SQL = "CREATE TABLE if not exists int_cities(_id INTEGER PRIMARY KEY AUTOINCREMENT, cityCode TEXT, cityCn TEXT, cityPinyinAll TEXT, firstLetter TEXT, cityPinyinShort TEXT, custom TEXT, cityNameEn TEXT)";

    private CityDbHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        // The name comes from the caller, but the version is always DATABASE_VERSION and no cursor
        // factory is used, whatever arguments were passed.
        super(context, name, null, DATABASE_VERSION);
        Log.d("CityDBHelper", "CityDBHelper 11");
    }

    public synchronized static CityDbHelper getInstance(Context context) {

        // The context is used only on the first call; later calls return the existing helper
        // whatever context they pass.
        if (instance == null) {
        /** 城市数据库 */
            instance = new CityDbHelper(context, "jdtravel.db",
                    null, DATABASE_VERSION);
        }
        return instance;
    }

    /**
     * 获取数据库对象
     *
     * @param isWritable true:可写模式 false 只读模式
     */
    public synchronized static SQLiteDatabase getDatabase(Context context, boolean isWritable) {

        SQLiteDatabase db = null;
        // Same lazy creation as getInstance, so either entry point may be called first.
        if (instance == null) {
            instance = new CityDbHelper(context, "jdtravel.db",
                    null, DATABASE_VERSION);
        }
        if (isWritable) {
            try {
                db = instance.getWritableDatabase();
                if (Log.D) {
                    Log.d("Temp", "writableDatabase 1 -->> " + db);
                }
            } catch (Exception e) {
                e.printStackTrace();
 /* 删除原来的数据库 */
                BaseApplication.getInstance().deleteDatabase("jdtravel.db");
                // Retry after deleting the file; the helper recreates the schema through onCreate,
                // and an exception here is not caught.
                db = instance.getWritableDatabase();
                if (Log.D) {
                    Log.d("Temp", "writableDatabase 2 -->> " + db);
                }
            }
        } else {
            try {
                db = instance.getReadableDatabase();
                if (Log.D) {
                    Log.d("Temp", "getReadableDatabase 1 -->> " + db);
                }
            } catch (Exception e) {
                e.printStackTrace();
 /* 删除原来的数据库 */
                BaseApplication.getInstance().deleteDatabase("jdtravel.db");
                db = instance.getReadableDatabase();
                if (Log.D) {
                    Log.d("Temp", "getReadableDatabase 2 -->> " + db);
                }
            }
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("CityDBHelper", "onCreate it is in");
        /** 城市表 */
        db.execSQL(CREATE_CITY_SQL);
        /** 国际城市表 */
        db.execSQL(CREATE_INT_CITYS_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("CityDBHelper", "onUpgrade oldVersion:" + oldVersion
                + " newVersion:" + newVersion);
        // Dropping both tables before recreating them means an upgrade from any older version
        // loses all stored city and history rows.
        db.execSQL("DROP TABLE IF EXISTS cities");
        db.execSQL("DROP TABLE IF EXISTS int_cities");
        db.execSQL(CREATE_CITY_SQL);
        db.execSQL(CREATE_INT_CITYS_SQL);
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.d("CityDBHelper", "onOpen it is in");
    }

}
