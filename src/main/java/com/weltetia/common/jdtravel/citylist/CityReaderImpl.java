/*
 * Reads cities from a SQLite database obtained from CityDbHelper. Each query goes to a new CityDao
 * under a static lock. setContext with a context opens the database if it is unset or closed, and
 * setContext with null closes it. Call setContext with a context before reading.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class CityReaderImpl implements CityReader 
{
    private SQLiteDatabase database;
    /**
     * Because it is static and public, reads from every instance, and any other code that locks
     * it, run one at a time.
     */
    public static final Object readLock = new Object();

    public CityReaderImpl()
    {
        database = null;
    }

    public final List<City2> getCities(final boolean isInt) {
        synchronized(readLock)
        {
            return (new CityDao(database)).getAllCities(isInt);
        }
    }

    public final void setContext(Context context)
    {
        Log.d("DBReaderImpl", "setContext it is in");
        if(context != null)
        {
            if(database == null || !database.isOpen())
                database = CityDbHelper.getDatabase(context, false);
        } else
        if(database != null && database.isOpen())
            database.close();
    }

    public final void onDestory() {
        if(database != null && database.isOpen())
            database.close();
    }

    public final boolean containsCity(final boolean isInt, final City2 city) {
        synchronized(readLock)
        {
            return (new CityDao(database)).cityExists(isInt, city);
        }
    }



}
