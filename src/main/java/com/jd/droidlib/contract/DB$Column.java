package com.jd.droidlib.contract;

/**
 * The column names of an app's database; every Entity table has the row key ID.
 */
public interface DB$Column {
    String ID = "_id";
}
