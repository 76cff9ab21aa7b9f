/*
 * Wraps a PushDatabaseHelper and keeps the most recently opened SQLiteDatabase in a public field.
 * Callers open through one of the two open methods and later call closeDatabase, which closes
 * whichever database was opened last.
 */
package com.weltetia.jdpush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.weltetia.jdpush.log.Logger;

public class PushDatabaseManager {

    private static final String TAG = NecessaryPageTable.class.getSimpleName();

    public SQLiteDatabase database;
    public PushDatabaseHelper helper;

    // constructor

    public PushDatabaseManager(Context context) {
        this.helper = new PushDatabaseHelper(context);
    }

    /**
     * Returns null if opening fails, while the field keeps its previous value.
     */
    public SQLiteDatabase openReadableDatabase() {
        try {
            database = helper.getReadableDatabase();
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
            return null;
        }
        return database;
    }

    public SQLiteDatabase openWritableDatabase() {
        try {
            database = helper.getWritableDatabase();
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
            return null;
        }
        return database;
    }

    public void closeDatabase() {
        try {
            // If nothing has been opened yet the field is null; the resulting exception is caught
            // and only logged.
            database.close();
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }

    }

}
