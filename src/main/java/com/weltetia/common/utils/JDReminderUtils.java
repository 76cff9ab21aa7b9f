/*
 * Keeps local reminders as rows of one SQLite table and answers questions about them. Every public
 * call ends in one of three static synchronized helpers (addReminder, delete, query), so they lock
 * the class and never overlap. Each helper opens the shared database through open(), which also
 * creates the table if needed, and closes it in a finally block. A successful insert starts the
 * alarm service. Reads come back as JDReminder lists ordered by start time. Failures are logged
 * and turned into false or an empty list instead of being thrown.
 */
package com.weltetia.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.common.entity.JDReminder;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 本地提醒（秒杀、直播、店铺、活动开始前提醒）：reminders are rows of the table jd_reminder (type = Type.name(),
 * id, title, start time, insert time, target url). Setting one (re)starts
 * com.weltetia.app.mall.localreminder.StartAlarmManagerIntentService, which sets an alarm for every start
 * time still to come.
 */
public class JDReminderUtils {

    private static final String TAG = "JDReminderUtils";
    public static final String TABLE_NAME = "jd_reminder";
    /**
     * Milliseconds, so DAY is 86,400,000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * The type column holds name(), so renaming a constant leaves rows stored under the old name
     * out of reach of the Type-based methods.
     */
    public enum Type {
        MIAOSHA, ZHIBO, MIAOSHAZHIBO, SHOP, BABEL, PAIMAI, COUPON, SHANGOU, HUODONG, DUOBAODAO
    }

    public static void create(SQLiteDatabase db) {
        // IF NOT EXISTS lets open() run this before every access without failing once the table
        // exists; reminderId is the caller's id, separate from the autoincrement key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT,"
                + " reminderId INTEGER, title TEXT, startTime INTEGER, insertTime INTEGER, targetURL TEXT)");
    }

    private static SQLiteDatabase open() {
        // Every helper pairs this with DBHelperUtil.closeDatabase() in its finally block.
        SQLiteDatabase db = DBHelperUtil.getDatabase();
        create(db);
        return db;
    }

    /**
     * The start time on the whole minute (seconds dropped); reminders of one aligned time share one alarm.
     */
    public static long getAlignedTime(long time) {
        // For example, 125,000 minus 125,000 % 60,000 (5,000) gives 120,000.
        return time - time % MINUTE;
    }

    public static boolean setReminder(Type type, long reminderId, String title, long startTime) {
        return addReminder(type, reminderId, title, startTime, null);
    }

    /**
     * An activity reminder named by its start time and page (Type.BABEL).
     */
    public static boolean setReminder(Type type, String title, long startTime, String targetURL) {
        // The start time is also stored as reminderId, so the row is found by type and start time
        // and is removed by page through cancelReminder(type, startTime, targetURL).
        return addReminder(type, startTime, title, startTime, targetURL);
    }

    public static boolean addReminder(Context context, Type type, long reminderId, long startTime, String targetURL, boolean showToast) {
        return addReminder(type, reminderId, null, startTime, targetURL);
    }

    private static synchronized boolean addReminder(Type type, long reminderId, String title, long startTime, String targetURL) {
        try {
            SQLiteDatabase db = open();
            // The table has no unique key on these columns, so the old row is deleted first;
            // setting the same type, id and start time again replaces it, with a fresh insertTime,
            // instead of adding a duplicate.
            db.delete(TABLE_NAME, "type=? AND reminderId=? AND startTime=?",
                    new String[]{type.name(), String.valueOf(reminderId), String.valueOf(startTime)});
            ContentValues values = new ContentValues();
            values.put("type", type.name());
            values.put("reminderId", reminderId);
            values.put("title", title);
            values.put("startTime", startTime);
            values.put("insertTime", System.currentTimeMillis());
            values.put("targetURL", targetURL);
            // SQLiteDatabase.insert returns -1 when the row could not be written.
            boolean done = db.insert(TABLE_NAME, null, values) != -1;
            if (done) {
                // Alarms are restarted only after a row was really added.
                startAlarms();
            }
            return done;
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "addReminder failed: " + e);
            }
            return false;
        } finally {
            // Runs on success and on exception alike.
            DBHelperUtil.closeDatabase();
        }
    }

    private static void startAlarms() {
        // Without an application context the row stays stored but no service is started.
        Context context = JdSdk.getInstance().getApplicationContext();
        if (context != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.weltetia.app.mall.localreminder.StartAlarmManagerIntentService");
            context.startService(intent);
        }
    }

    public static boolean cancelReminder(Type type, long reminderId, long startTime) {
        // True only when at least one row was removed.
        return delete("type=? AND reminderId=? AND startTime=?",
                new String[]{type.name(), String.valueOf(reminderId), String.valueOf(startTime)});
    }

    public static boolean cancelReminder(Type type, long startTime, String targetURL) {
        return delete("type=? AND startTime=? AND targetURL=?", new String[]{type.name(), String.valueOf(startTime), targetURL});
    }

    public static boolean removeReminder(Type type, long reminderId, long startTime) {
        return cancelReminder(type, reminderId, startTime);
    }

    /**
     * Drops the reminders that started more than two weeks before time.
     */
    public static void deleteRemindersBeforeTwoWeek(long time) {
        // Example: time minus 14 × 86,400,000 = 1,209,600,000 ms; only start times strictly below
        // that bound are removed.
        delete("startTime<?", new String[]{String.valueOf(time - 14 * DAY)});
    }

    private static synchronized boolean delete(String where, String[] args) {
        try {
            // delete returns the number of rows removed.
            return open().delete(TABLE_NAME, where, args) > 0;
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "delete failed: " + e);
            }
            return false;
        } finally {
            DBHelperUtil.closeDatabase();
        }
    }

    public static boolean checkReminder(Type type, long reminderId, long startTime) {
        return !query("type=? AND reminderId=? AND startTime=?",
                new String[]{type.name(), String.valueOf(reminderId), String.valueOf(startTime)}).isEmpty();
    }

    public static boolean checkReminder(String type, long startTime) {
        // The type is raw text, so any business name can be matched, not only a Type constant.
        return !query("type=? AND startTime=?", new String[]{type, String.valueOf(startTime)}).isEmpty();
    }

    public static ArrayList<Long> getAllReminderIdBasedOnType(Type type) {
        // Ids come in start-time order and may repeat when one id has several start times.
        return ids(query("type=?", new String[]{type.name()}));
    }

    public static ArrayList<Long> getAllReminderIdBasedOnTypeAndTime(Type type, long startTime) {
        return ids(query("type=? AND startTime=?", new String[]{type.name(), String.valueOf(startTime)}));
    }

    /**
     * The reminders starting on the day that begins at dayStartTime, earliest first.
     */
    public static ArrayList<JDReminder> getRemindersOfOneDay(long dayStartTime) {
        // Half-open range: with dayStartTime 0 it covers 0 up to, but not including, 86,400,000.
        return query("startTime>=? AND startTime<?", new String[]{String.valueOf(dayStartTime), String.valueOf(dayStartTime + DAY)});
    }

    public static boolean isHasReminderOfOneDay(long dayStartTime) {
        return !getRemindersOfOneDay(dayStartTime).isEmpty();
    }

    /**
     * Start time -> alarm request code (the aligned minute) of every reminder starting after now.
     */
    public static HashMap<Long, Integer> getAllRemainReminders(long now) {
        HashMap<Long, Integer> map = new HashMap<Long, Integer>();
        for (JDReminder reminder : query("startTime>?", new String[]{String.valueOf(now)})) {
            // Keyed by exact start time, so reminders with equal start times give one entry; the
            // value is minutes since zero, e.g. 125,000 aligns to 120,000 and yields 2.
            map.put(reminder.getStartTime(), (int) (getAlignedTime(reminder.getStartTime()) / MINUTE));
        }
        return map;
    }

    private static ArrayList<Long> ids(ArrayList<JDReminder> reminders) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (JDReminder reminder : reminders) {
            ids.add(reminder.getReminderId());
        }
        return ids;
    }

    /**
     * The column order here fixes the indices 0 to 5 read below; if reading fails midway, the rows
     * read so far are still returned.
     */
    private static synchronized ArrayList<JDReminder> query(String where, String[] args) {
        ArrayList<JDReminder> list = new ArrayList<JDReminder>();
        Cursor cursor = null;
        try {
            cursor = open().query(TABLE_NAME, new String[]{"type", "reminderId", "title", "startTime", "insertTime", "targetURL"},
                    where, args, null, null, "startTime ASC");
            while (cursor.moveToNext()) {
                list.add(new JDReminder(cursor.getString(0), cursor.getLong(1), cursor.getString(2), cursor.getLong(3),
                        cursor.getLong(4), cursor.getString(5)));
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e(TAG, "query failed: " + e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBHelperUtil.closeDatabase();
        }
        return list;
    }
}
