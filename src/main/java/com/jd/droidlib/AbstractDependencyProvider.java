package com.jd.droidlib;

import android.content.Context;

import com.jd.droidlib.persist.sql.AbstractDBOpenHelper;

/**
 * The app's source of @InjectDependency values: each public method that takes nothing or a
 * Context gives a value of its return type. The database helper is what EntityManager stores in.
 */
public abstract class AbstractDependencyProvider {
    protected final Context ctx;

    public AbstractDependencyProvider(Context ctx) {
        this.ctx = ctx;
    }

    public abstract AbstractDBOpenHelper getDBOpenHelper();
}
