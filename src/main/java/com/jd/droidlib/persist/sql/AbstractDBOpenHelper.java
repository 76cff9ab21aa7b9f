package com.jd.droidlib.persist.sql;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database, which EntityManager stores Entities in; each EntityManager makes its own
 * table when it is missing.
 */
public abstract class AbstractDBOpenHelper extends SQLiteOpenHelper {

    public AbstractDBOpenHelper(Context ctx, String name, int version) {
        super(ctx, name, null, version);
    }
}
