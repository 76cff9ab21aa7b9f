/*
 * Creates and drops the necessary_page SQLite table through two static methods that
 * PushDatabaseHelper calls from its create and downgrade callbacks, each using the database the
 * caller already has open. Both methods are synchronized on the class, so a create and a drop
 * never run at once. Both log and swallow any exception, so callers cannot tell whether the
 * statement succeeded.
 */
package com.weltetia.jdpush.database;

import android.database.sqlite.SQLiteDatabase;
import com.weltetia.jdpush.log.Logger;

public class NecessaryPageTable extends PushDatabaseManager {

    private static final String TAG = NecessaryPageTable.class.getSimpleName();

    // table name
    private static final String NECESSARY_PAGE = "necessary_page";

    // table column
    private static final String ID = "id";
    private static final String APP_ID = "app_id";
    private static final String COMMAND = "command";
    private static final String MSG_BODY = "msg_body";
    private static final String STATUS = "status";
    private static final String CREATE_TIME = "create_time";
    private static final String UPDATE_TIME = "update_time";


    /**
     * Passes a null context up, so the inherited helper is built without a context; the static
     * table methods never need an instance.
     */
    protected NecessaryPageTable() {
        super(null);
    }

    public static synchronized void createTableNecessaryPage(SQLiteDatabase database) {
        try {
            Logger.d(TAG, "createTableNecessaryPage");

            StringBuilder stringBuilder = new StringBuilder(200);
            // id is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and is filled
            // in automatically when an insert leaves it out. Every other column, the two times
            // included, is stored as VARCHAR text. IF NOT EXISTS makes a repeat call on an
            // existing table do nothing.
            stringBuilder.append("CREATE TABLE IF NOT EXISTS ").append(NECESSARY_PAGE).append(" (")
                    .append(ID).append(" INTEGER PRIMARY KEY ,")
                    .append(APP_ID).append(" VARCHAR,")
                    .append(COMMAND).append(" VARCHAR,")
                    .append(MSG_BODY).append(" VARCHAR,")
                    .append(STATUS).append(" VARCHAR,")
                    .append(CREATE_TIME).append(" VARCHAR,")
                    .append(UPDATE_TIME).append(" VARCHAR").append(")");

            database.execSQL(stringBuilder.toString());

        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    public static synchronized void dropTableNecessaryPage(SQLiteDatabase database) {
        try {
            Logger.d(TAG, "dorpTableNecessaryPage");
            StringBuilder stringBuilder = new StringBuilder(200);
            stringBuilder.append("DROP TABLE IF EXISTS ").append(NECESSARY_PAGE);
            database.execSQL(stringBuilder.toString());
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }
}
