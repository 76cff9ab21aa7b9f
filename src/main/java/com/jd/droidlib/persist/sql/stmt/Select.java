/*
 * Queries one table through the shared where clause: execute returns every column of the matching
 * rows as an open cursor that the caller must close, while count asks SQLite for COUNT(*) and
 * closes its own cursor.
 */
package com.jd.droidlib.persist.sql.stmt;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A query of the rows that match the where clause.
 */
public class Select extends Statement<Select> {

    public Select(SQLiteDatabase db, String table) {
        super(db, table);
    }

    public Cursor execute() {
        return db.query(table, null, whereClause(), whereArgs(), null, null, null);
    }

    public int count() {
        Cursor cursor = db.query(table, new String[]{"COUNT(*)"}, whereClause(), whereArgs(), null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
