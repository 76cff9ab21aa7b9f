package com.jd.droidlib.persist.sql.stmt;

import android.database.sqlite.SQLiteDatabase;

/**
 * A removal of the rows that match the where clause.
 */
public class Delete extends Statement<Delete> {

    public Delete(SQLiteDatabase db, String table) {
        super(db, table);
    }

    /** The number of rows removed. */
    public int execute() {
        return db.delete(table, whereClause(), whereArgs());
    }
}
