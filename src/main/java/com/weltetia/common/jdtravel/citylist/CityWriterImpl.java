/*
 * Writes cities into the SQLite database from CityDbHelper. insertCities runs a whole list in one
 * transaction while holding mLock and marks writing for its duration. setContext(null) takes the
 * same lock, waits until no batch is writing, then closes the database. Single inserts and
 * placeholder trimming each use a new CityDao.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.corelib.utils.Log;

import java.util.List;

public final class CityWriterImpl implements CityWriter 
{
    private SQLiteDatabase database;
    private boolean mCancel;
    private boolean writing;
    private Object mLock;

    public CityWriterImpl()
    {
        database = null;
        mCancel = false;
        writing = false;
        mLock = new Object();
    }

    public final void setContext(Context context)
    {
        if(context != null)
        {
            if(database == null || !database.isOpen())
                database = CityDbHelper.getDatabase(context, true);
        } else
        {
            synchronized(mLock)
            {
                // wait releases mLock so insertCities can finish and call notifyAll. The loop
                // re-checks writing after each wake-up.
                while(writing) 
                {
                    mCancel = true;
                    try
                    {
                        mLock.wait();
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            if(database != null && database.isOpen())
                database.close();
        }
    }

    public final void onDestory()
    {
        if(database != null && database.isOpen())
            database.close();
    }

    public final boolean deleteAll(boolean isInt)
    {
    	 String string = "deleteAll is in isInt"+isInt;
    	 Log.d("DBWriterImpl", string);
        // isInt picks int_cities, else cities, and every row of that table is removed. Nothing
        // runs if the database is unset or closed.
        String sql = isInt ? "DELETE FROM int_cities" : "DELETE FROM cities";
        if(database != null && database.isOpen())
            database.execSQL(sql);
        return false;
    }

    public final boolean insertCities(boolean isInt, List<City2> list)
    {
        boolean isBool = false;
    	synchronized(mLock)
        {
            writing = true;
            // With no database, writing is reset, waiters are woken and false is returned.
            if(database != null)
            {
                database.beginTransaction();
                for(City2 city:list)
                {
                    // Ending the transaction without setTransactionSuccessful rolls back the
                    // cities inserted so far, and the batch returns false.
                    if(mCancel)
                    {
                        database.endTransaction();
                        writing = false;
                        mLock.notifyAll();
                        return isBool;
                    } else
                    {
                        // The result for each city is not checked; the batch returns true once the
                        // loop completes.
                        insertCity(isInt, city);
                        continue;
                    }
                }
                database.setTransactionSuccessful();
                database.endTransaction();
                writing = false;
                mLock.notifyAll();
                isBool = true;
            } else
            {
                writing = false;
                mLock.notifyAll();
            }
        }
        return isBool;
    }

    public final boolean insertCity(boolean isInt, City2 city)
    {
        // A row id of -1 from CityDao counts as a failed insert.
        return (new CityDao(database)).insertCity(isInt, city) != -1L;
    }
    
    @Override
    public void updateCityCount(boolean isInt, int countSize) {
    	(new CityDao(database)).deleteExcessPlaceholders(isInt, countSize);
    }
}
