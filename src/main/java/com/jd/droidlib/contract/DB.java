package com.jd.droidlib.contract;

/**
 * The names of an app's database; the app's own DB interface extends this one.
 */
public interface DB {
}
