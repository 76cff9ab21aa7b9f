/*
 * Hands out one shared writable SQLite database, opened on demand through a helper built from the
 * SDK's application, and counts its users. Every getDatabase raises the count and every
 * closeDatabase lowers it, closing the database at zero, so calls must be paired. Tables are made
 * by reflection from the class names DbTableNames lists, when SQLite creates or upgrades the file.
 */
package com.weltetia.jdsdk.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.db.DbTableNames;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 应用的公共数据库。Each table class listed by DbTableNames has a create(SQLiteDatabase) method
 * that makes its table; it is called when the database is first made. getDatabase and
 * closeDatabase come in pairs: the database closes when the last user has closed it.
 */
public class DBHelperUtil {
    private static final String TAG = "DBHelperUtil";
    private static final String DB_NAME = "jd.db";
    private static final int DB_VERSION = 1;

    private static SQLiteOpenHelper helper;
    private static SQLiteDatabase database;
    private static int openCount;

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String name : DbTableNames.getInstance().getTableNames()) {
                createTable(db, name);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Reruns the same create steps; nothing is dropped first.
            onCreate(db);
        }
    }

    private static void createTable(SQLiteDatabase db, String className) {
        // A class that is missing, has no public create(SQLiteDatabase), or whose create throws is
        // logged and skipped, so the other tables are still made. A non-static create is called on
        // an instance made by the no-argument constructor.
        try {
            Class<?> table = Class.forName(className);
            Method create = table.getMethod("create", SQLiteDatabase.class);
            Object target = Modifier.isStatic(create.getModifiers()) ? null : table.newInstance();
            create.invoke(target, db);
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "create table " + className + " failed: " + e);
            }
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new Helper(JdSdk.getInstance().getApplication());
        }
        // If the database was closed behind the count's back, it is reopened and the count
        // restarts from zero.
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
            openCount = 0;
        }
        openCount++;
        return database;
    }

    public static synchronized void closeDatabase() {
        // Extra closes never push the count below zero; the database closes only when it reaches
        // zero.
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
