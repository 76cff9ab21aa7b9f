package com.jd.droidlib.persist.sql.stmt;

/**
 * A comparison of a where clause.
 */
public enum Is {
    EQUAL("="),
    LESS("<");

    final String sql;

    Is(String sql) {
        this.sql = sql;
    }
}
