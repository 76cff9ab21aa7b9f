/*
 * Room database for reminder rows, with one lazily built shared instance and a one-time copy of
 * rows from an older reminder table into it. Callers get the database through getInstance and then
 * call migrateData, which checks a preference flag, copies the old rows inside a transaction,
 * clears the old table and finally sets the flag.
 */
package com.weltetia.jdsdk.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.weltetia.jdsdk.data.reminder.OldReminderTable;
import com.weltetia.jdsdk.data.reminder.ReminderDao;
import com.weltetia.jdsdk.data.reminder.ReminderEntity;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;

@Database(entities = {ReminderEntity.class}, version = 1, exportSchema = false)
public abstract class JDDataBase extends RoomDatabase {
    private static final String TAG = JDDataBase.class.getSimpleName();

    public abstract ReminderDao getReminderDao();

    // Volatile so that a thread skipping the synchronized block in getInstance sees a fully built
    // instance, not a partly published one.
    private static volatile JDDataBase INSTANCE;

    /**
     * 以线程安全的方式获取唯一的数据库实例
     *
     * @param context
     * @return
     */
    public static JDDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (JDDataBase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding on to whichever
                    // caller context happened to arrive first.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            JDDataBase.class, "jd_room")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * DB migration logic
     */
    public void migrateData() {
        if (OKLog.D)
            OKLog.d(TAG, "开始数据迁移");

        /**
         * Reminder data
         */
        if (SharedPreferencesUtil.getBoolean("jd_sp_db_reminder_checked", false)) {
            if (OKLog.D)
                OKLog.d(TAG, "SP标记已经迁移过数据");
        } else {
            try {
                // This return and the next two skip setting the flag, so the same checks run again
                // on every later call.
                if (OldReminderTable.isTableEmpty()) { // 1.老表空的不需要迁移了
                    if (OKLog.D)
                        OKLog.d(TAG, "OldReminderTableEmpty");
                    return;
                } else if (getReminderDao().count() != 0) { // 2.新的表里有数据
                    if (OKLog.D)
                        OKLog.d(TAG, "NewReminderTableIsNotEmpty");
                    return;
                }
                ArrayList<ReminderEntity> oldReminderEntities = OldReminderTable.queryAll(); // 3.老表里有数据 新表里没数据
                if (oldReminderEntities.isEmpty()) {
                    if (OKLog.D)
                        OKLog.d(TAG, "查询旧表数据为空");
                    return;
                }
                // The transaction makes the bulk insert all-or-nothing: without
                // setTransactionSuccessful, endTransaction rolls it back.
                beginTransaction();
                try {
                    getReminderDao().insertAll((ReminderEntity[]) oldReminderEntities.toArray(new ReminderEntity[oldReminderEntities.size()])); // 4.老表里的数据迁移到新表里
                    setTransactionSuccessful();
                } finally {
                    endTransaction();
                }
                OldReminderTable.clearTable(); // 5.在事务外清空老表
            } catch (Throwable t) {
                if (OKLog.D)
                    OKLog.d(TAG, "数据迁移异常");
                return;
            }

            SharedPreferencesUtil.putBoolean("jd_sp_db_reminder_checked", true);
            if (OKLog.D)
                OKLog.d(TAG, "数据迁移结束");
        }
    }
}
