/*
 * Lazily created singleton holding two request-record tables, one for image requests and one for
 * network requests. It looks them up by numeric type (1 image, 0 network) or by table name.
 * tableExists asks sqlite_master whether a name is present and, if so, marks the matching table
 * object as created. clearTables clears both tables.
 */
package com.weltetia.common.network.traffic;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class RequestInfoDb {
    public static final String TAG;
    private static RequestInfoDb instance;
    private ImageRequestTable imageTable;
    private NetRequestTable netTable;

    static {
        instance = null;
        TAG = RequestInfoDb.class.getSimpleName();
    }

    private RequestInfoDb() {
        this.netTable = new NetRequestTable();
        this.imageTable = new ImageRequestTable();
    }

    public static RequestInfoDb getInstance() {
        // Locking on the class makes the null check and the creation one atomic step, so
        // concurrent first calls share a single instance.
        synchronized (RequestInfoDb.class) {
            if (instance == null) {
                instance = new RequestInfoDb();
            }
            RequestInfoDb requestInfoDb = instance;
            return requestInfoDb;
        }
    }

    public void clearTables() {
        this.imageTable.clearRecords();
        this.netTable.clearRecords();
    }

    public RequestRecordTable getTable(int type) {
        if (1 == type) {
            return this.imageTable;
        }
        // Any type other than 0 or 1 yields null, so callers must check the result.
        if (!(0 == type)) return null;
        return this.netTable;
    }

    public RequestRecordTable getTableByName(String tableName) {
        if (TextUtils.equals("JDImageRequestInfoTable", tableName)) {
            return this.imageTable;
        }
        if (!TextUtils.equals("JDNetRequestInfoTable", tableName)) return null;
        return this.netTable;
    }

    /**
     * A null name returns false without touching the database; a failing query is printed and also
     * gives false.
     */
    public boolean tableExists(SQLiteDatabase database, String tableName) {
        Cursor cursor = null;
        boolean exists = false;
        if (tableName != null) {
            try {
                cursor = database.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =? ",
                        new String[]{tableName.trim()});
                // count(*) returns one row, and a count above zero means the table exists.
                if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                    // A name other than the two known tables still returns true but updates no
                    // table object.
                    RequestRecordTable requestRecordTable = this.getTableByName(tableName);
                    if (requestRecordTable != null) {
                        requestRecordTable.setCreated(true);
                    }
                    exists = true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        return exists;
    }

    public class ImageRequestTable
    extends RequestRecordTable {
        @Override
        public String getTableName() {
            return "JDImageRequestInfoTable";
        }
    }

    public class NetRequestTable
    extends RequestRecordTable {
        @Override
        public String getTableName() {
            return "JDNetRequestInfoTable";
        }
    }

}
