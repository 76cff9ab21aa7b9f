package com.jd.droidlib.contract;

/**
 * The table names of an app's database; the app's own DB$Table interface extends this one.
 */
public interface DB$Table {
}
