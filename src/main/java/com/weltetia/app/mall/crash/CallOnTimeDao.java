package com.weltetia.app.mall.crash;

import android.database.Cursor;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;
import java.util.List;

public final class CallOnTimeDao {
	/**
	 * Returns records newest first by lastModifiedTime. Gives an empty list on a null cursor, or
	 * the rows read so far if an exception occurs.
	 */
	public static List<CallOnTimeRecord> loadRecords() {

		ArrayList<CallOnTimeRecord> list = new ArrayList<CallOnTimeRecord>();
		Cursor cursor = null;
		try {
			cursor = DBHelperUtil.getDatabase().rawQuery(
					"select * from JDCallOnTimeTable order by lastModifiedTime DESC", null);
			if (cursor == null) {
				return list;
			}
			cursor.moveToFirst();
			int count = 0;
			if (0 != cursor.getCount()) {
				// Each pass positions the cursor by index, so the rows are read in query order.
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
			// Closes the database before the cursor on every path, including the early return.
			DBHelperUtil.closeDatabase();
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}

		return list;
	}
}
