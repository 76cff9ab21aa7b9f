/*
 * Stores call timing records in a SQLite table through DBHelperUtil. init creates the table and
 * sets initialized, saveRecord inserts one row, clearRecords deletes every row, and loadRecords
 * reads the rows back newest first. Each method gets the database, does one operation and closes
 * the database in finally, whether or not the operation failed. Errors are swallowed and printed
 * only when error logging is on, so loadRecords returns the rows it read before a failure. init,
 * saveRecord and clearRecords are synchronized on the class.
 */
package com.weltetia.app.mall.crash;

import android.content.ContentValues;
import android.database.Cursor;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CallOnTimeDao {
	private static final String TABLE = "JDCallOnTimeTable";

	/** 表已建好 */
	public static boolean initialized;

	/** 建表（已存在时不变） */
	public static synchronized void init() {
		try {
			DBHelperUtil.getDatabase().execSQL("create table if not exists " + TABLE
					+ " (className TEXT, startTime TEXT, lastModifiedTime TEXT)");
			initialized = true;
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		} finally {
			DBHelperUtil.closeDatabase();
		}
	}

	/** 记录一次调用：类名、耗时（毫秒）、开始的时刻 */
	public static synchronized void saveRecord(String className, String duration, Date date) {
		ContentValues values = new ContentValues();
		values.put("className", className);
		// The startTime column receives the duration text, not a start moment.
		values.put("startTime", duration);
		// The yyyy-MM-dd HH:mm:ss text sorts as time does, so the DESC order in loadRecords gives
		// the newest rows first. A null date is replaced by the current time.
		values.put("lastModifiedTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date == null ? new Date() : date));
		try {
			DBHelperUtil.getDatabase().insert(TABLE, null, values);
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		} finally {
			DBHelperUtil.closeDatabase();
		}
	}

	public static synchronized void clearRecords() {
		try {
			DBHelperUtil.getDatabase().delete(TABLE, null, null);
		} catch (Exception e) {
			if (Log.E)
				e.printStackTrace();
		} finally {
			DBHelperUtil.closeDatabase();
		}
	}

	public static List<CallOnTimeRecord> loadRecords() {

		ArrayList<CallOnTimeRecord> list = new ArrayList<CallOnTimeRecord>();
		Cursor cursor = null;
		try {
			cursor = DBHelperUtil.getDatabase().rawQuery(
					"select * from JDCallOnTimeTable order by lastModifiedTime DESC", null);
			// A null cursor yields an empty list.
			if (cursor == null) {
				return list;
			}
			cursor.moveToFirst();
			int count = 0;
			if (0 != cursor.getCount()) {
				// Each row becomes one record: startTime carries the stored duration and timeStamp
				// carries the lastModifiedTime text.
				for (count = 0; count < cursor.getCount(); ++count) {
					cursor.moveToPosition(count);
					CallOnTimeRecord record = new CallOnTimeRecord();
					record.className = cursor.getString(cursor.getColumnIndex("className"));
					record.startTime = cursor.getString(cursor.getColumnIndex("startTime"));
					record.timeStamp = cursor.getString(cursor.getColumnIndex("lastModifiedTime"));
					list.add(record);
					cursor.moveToNext();
				}
			}
		} catch (Exception exception) {
			if (Log.E)
				exception.printStackTrace();
		} finally {
			DBHelperUtil.closeDatabase();
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}

		return list;
	}
}
