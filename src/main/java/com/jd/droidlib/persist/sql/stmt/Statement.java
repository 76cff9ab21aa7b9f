/*
 * Holds the database, the table and a where clause that grows with each where call, and subclasses
 * pass it to SQLiteDatabase. Each call appends a "column op ?" test joined by AND and adds one
 * bound argument, so tests and arguments stay in step.
 */
package com.jd.droidlib.persist.sql.stmt;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * A statement on one table with a where clause built from (column, comparison, value) parts, all
 * of which must hold.
 */
public abstract class Statement<T extends Statement<T>> {
    protected final SQLiteDatabase db;
    protected final String table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    protected Statement(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    @SuppressWarnings("unchecked")
    public T where(String column, Is is, Object... values) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column).append(' ').append(is.sql).append(" ?");
        // Only the first value is bound, and none or null binds null; where("age", Is.LESS, 30)
        // adds "age < ?" with the argument "30".
        args.add(values.length == 0 || values[0] == null ? null : String.valueOf(values[0]));
        return (T) this;
    }

    protected String whereClause() {
        // With no tests this is null, so the statement has no WHERE and covers every row.
        return where.length() == 0 ? null : where.toString();
    }

    protected String[] whereArgs() {
        return args.isEmpty() ? null : args.toArray(new String[args.size()]);
    }
}
