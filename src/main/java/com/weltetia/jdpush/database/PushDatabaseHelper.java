/*
 * Opens the push database file jd_msg_push.db at schema version 3 and routes SQLiteOpenHelper's
 * lifecycle callbacks to the static methods of the three table classes. A fresh install creates
 * all three tables, an upgrade applies only the steps whose version it crosses, and a downgrade
 * rebuilds every table empty.
 */
package com.weltetia.jdpush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.weltetia.jdpush.log.Logger;

public class PushDatabaseHelper extends SQLiteOpenHelper {


    public PushDatabaseHelper(Context context) {
        this(context, "jd_msg_push.db", null, 3);
    }

    public PushDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.d("JDPushDBHelper", "onCreate");
        AppInfoCache.createTable(db);
        NecessaryPageTable.createTableNecessaryPage(db);
        MessageDeduplicator.createTable(db);
    }

    /**
     * Each step runs when the upgrade crosses its version, from oldVersion up to newVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: upgrading from 1 to 3 runs both steps, in version order; upgrading from 2 to 3
        // runs only the second.
        if (oldVersion < 2 && newVersion >= 2) {
            AppInfoCache.upgradeTable(db);
        }

        if (oldVersion < 3 && newVersion >= 3) {
            MessageDeduplicator.upgradeTable(db);
        }
    }

    // drop all tables and recreate them
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All drops run before any create, so every stored row is lost and the tables come back in
        // the current layout.
        AppInfoCache.dropTable(db);
        NecessaryPageTable.dropTableNecessaryPage(db);
        MessageDeduplicator.dropTable(db);

        AppInfoCache.createTable(db);
        NecessaryPageTable.createTableNecessaryPage(db);
        MessageDeduplicator.createTable(db);
    }
}
