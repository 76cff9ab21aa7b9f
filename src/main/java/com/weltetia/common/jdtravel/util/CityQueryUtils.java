/*
 * Looks up rows in the city database from CityDbHelper.getInstance, turning a city name into its
 * code and checking whether a code is missing from the domestic table.
 */
package com.weltetia.common.jdtravel.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.weltetia.common.jdtravel.citylist.CityDbHelper;

/**
 * 查询城市数据库的工具
 */
public final class CityQueryUtils {
	/**
	 * 根据城市名获取城市code
	 *
	 * @return 城市code
	 */
	public static String getCityCode(Context context, String cityName,
			boolean isFor) {
		// 城市数据库获取
		CityDbHelper cityDbHelper = CityDbHelper.getInstance(context);
		SQLiteDatabase cityDb = cityDbHelper.getReadableDatabase();
		// As in CityDao, isFor picks the international table.
		String tableName = isFor ? "int_cities" : "cities";
		Cursor cursor = cityDb.query(tableName,
				new String[] { "cityCode", "cityCn" }, "cityCn=?",
				new String[] { cityName }, null, null, null);
		String cityCode = "";
		try {
			// Only the first matching row is used; no match or a read error leaves "". An
			// exception from the query above is outside the try and reaches the caller.
			if (cursor.moveToNext()) {
				int index = cursor.getColumnIndex("cityCode");
				cityCode = cursor.getString(index);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return cityCode;
	}

	/**
	 * 根据城市code判断是否数据库中没有
	 *
	 * @return true 表示没有
	 */
	public static boolean isCityCodeAbsent(Context context, String cityCode) {
		boolean mayReturn = false;
		// A null or empty code is reported as present, and the database is not queried.
		if (TextUtils.isEmpty(cityCode)) {
			mayReturn = false;
		} else {
			CityDbHelper cityDbHelper = CityDbHelper.getInstance(context);
			SQLiteDatabase cdb = cityDbHelper.getReadableDatabase();
			// Only the domestic table is searched, whatever the code.
			String tableName = "cities";
			Cursor cursor = null;
			cursor = cdb.query(tableName,
					new String[] { "cityCode", "cityCn" }, "cityCode=?",
					new String[] { cityCode }, null, null, null);
			// A null cursor counts as absent.
			mayReturn = cursor == null || cursor.getCount() == 0;
			if (cursor != null) {
				cursor.close();
			}
		}
		return mayReturn;
	}
}
