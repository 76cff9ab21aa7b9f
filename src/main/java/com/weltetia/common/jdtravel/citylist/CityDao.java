/*
 * Reads and writes city rows in one of two SQLite tables through the database handed in at
 * construction: "int_cities" when isFor is true, "cities" otherwise. The same flag decides whether
 * the cityNameEn column is written and read. Placeholder rows are those whose custom column holds
 * '#'; deleteExcessPlaceholders counts them with countPlaceholders and removes the lowest-_id
 * ones. Errors are printed and swallowed, so callers get -1, null, false or true instead of
 * exceptions.
 */
package com.weltetia.common.jdtravel.citylist;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

final class CityDao
{
	private SQLiteDatabase db = null;

	/**
	 * A null database is only logged and still stored, so later calls throw inside their try
	 * blocks and return their fallback values.
	 */
	public CityDao(SQLiteDatabase paramSQLiteDatabase) {
		Log.d("DBCity", "it is in");
		
		if(paramSQLiteDatabase == null)
		{
			Log.d("DBCity", "db is null");
		}
				
		this.db = paramSQLiteDatabase;
	}

	public final long insertCity(boolean isFor, City2 city)
	{
		// Stays -1 when insert throws; SQLiteDatabase.insert also returns -1 on its own errors.
		long rowId = -1;
		try {
			rowId = db.insert(isFor?"int_cities":"cities", null,
					getContentValues(isFor, city));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rowId;
	}

	public final void deleteExcessPlaceholders(boolean isFor, int countToDelete)
	{
		try {
			// Keeps countToDelete placeholders: with 5 placeholders and countToDelete 2,
			// excessCount is 3 and three rows are deleted.
			int excessCount = countPlaceholders(isFor) - countToDelete;
			if(excessCount > 0)
			{
				// The subquery picks the lowest _id among placeholder rows, so each run of the
				// delete removes exactly one row, the oldest remaining placeholder.
				String sqlPart1 = "select min(_id) from "+(isFor?"int_cities":"cities")+" where custom='#'";
				String sql = "delete from "+(isFor?"int_cities":"cities")+" where _id ="+" ("+sqlPart1+")";
				for(int i=0;i<excessCount;++i)
				{
					db.execSQL(sql);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final List<City2> getAllCities(boolean isFor)
	{
		Cursor cursor = null;
		try
		{
			String tableName = isFor?"int_cities":"cities";
			Log.d("DBCity", "getAll");
			// Columns are read back by name below, so the order of the projection arrays does not
			// matter.
			cursor = this.db.query(tableName, isFor?cursorFieldsFor:cursorFields, null, null, null, null, null);
			List<City2> list = new ArrayList<City2>();
			// An empty table gives an empty list; null is returned only when an exception is
			// caught.
			if (cursor.moveToFirst())
			{
				do
				{
					City2 localCity = new City2();
					localCity.cityCode = cursor.getString(cursor.getColumnIndex("cityCode"));
					localCity.cityName = cursor.getString(cursor.getColumnIndex("cityCn"));
					localCity.cityPinyinAll = cursor.getString(cursor.getColumnIndex("cityPinyinAll"));
					localCity.firstLetter = cursor.getString(cursor.getColumnIndex("firstLetter"));
					localCity.cityPinyinShort = cursor.getString(cursor.getColumnIndex("cityPinyinShort"));
					localCity.custom = cursor.getString(cursor.getColumnIndex("custom"));
					if(isFor)
					{
						localCity.cityNameEn = cursor.getString(cursor.getColumnIndex("cityNameEn"));
					}
					list.add(localCity);
				} while (cursor.moveToNext());
			}
			return list;
		} catch (Exception localException) {
			localException.printStackTrace();
			return null;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	private int countPlaceholders(boolean isFor)
	{
		Cursor cursor = null;
		int placeholderCount = 0;
		try {
			// Every column is fetched, though only the row count is used; a failed query counts as
			// zero placeholders.
			cursor = db.query((isFor?"int_cities":"cities"), null, "custom="+"'#'", null, null, null, null);
			placeholderCount = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return placeholderCount;
	}

	public final boolean cityExists(boolean isFor, City2 city)
	{
		Cursor cursor = null;
		boolean exists = false;
		
		try {
			// A null city throws here, inside the try, so it is reported as existing.
			String[] selectionArgs = { city.custom, city.cityName };
			cursor = db.query((isFor?"int_cities":"cities"), cursorFields, "custom=? and cityCn=?",
					selectionArgs, null, null, null);
			// A match needs both the same custom value and the same Chinese name.
			exists = cursor.getCount() > 0 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
			// on a failed lookup the city is treated as existing
			exists = true;
		}
		finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return exists;
	}

	/**
	 * Writes the same columns that getAllCities reads, with cityNameEn added only for the
	 * international table.
	 */
	private ContentValues getContentValues(boolean isFor, City2 paramCity)
	{
		ContentValues values = new ContentValues();
		values.put("cityCode", paramCity.cityCode);
		values.put("cityCn", paramCity.cityName);
		values.put("cityPinyinAll", paramCity.cityPinyinAll);
		values.put("firstLetter", paramCity.firstLetter);
		values.put("cityPinyinShort", paramCity.cityPinyinShort);
		values.put("custom", paramCity.custom);
		if(isFor)
			values.put("cityNameEn", paramCity.cityNameEn);
		return values;
	}
	
	private static final String[] cursorFields = { "_id", "cityCode", "cityCn",
		"cityPinyinAll", "firstLetter",
		"cityPinyinShort", "custom" };
	
	/**
	 * Same as cursorFields plus cityNameEn, which only the international table is read with.
	 */
	private static final String[] cursorFieldsFor = { "_id", "cityCode", "cityCn",
		"cityPinyinAll", "firstLetter",
		"cityPinyinShort", "custom",
		"cityNameEn" };
}
