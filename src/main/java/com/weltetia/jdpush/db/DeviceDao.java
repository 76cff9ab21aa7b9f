/*
 * Stores one row of connection and app settings per appId in the device table and maps it to and
 * from AppInfo. The static createTable, upgradeTable and dropTable work on a database passed in.
 * queryAppInfo and saveAppInfo open the database through getWritableDb, use the inherited database
 * field and call closeDb in finally, so each call opens and closes it. saveAppInfo updates by
 * app_id and inserts only when no row changed. Failures are logged and swallowed in every method.
 */
package com.weltetia.jdpush.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.model.AppInfo;

/**
 * 设备表：每个 appId 一行（服务器地址、设备 token、包名、版本...）。Version 2 of the database
 * added version_app, version_os and need_update.
 */
public class DeviceDao extends DatabaseManager {

    private static final String TAG = DeviceDao.class.getSimpleName();

    /**
     * Holds on to the context of the first getInstance call, and contexts passed later are
     * ignored.
     */
    private static DeviceDao instance;

    private DeviceDao(Context context) {
        super(context);
    }

    public static DeviceDao getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceDao(context);
        }
        return instance;
    }

    /**
     * Creates the three version-2 columns as well, so a freshly created table needs no
     * upgradeTable call.
     */
    public synchronized static void createTable(SQLiteDatabase sqliteDatabase) {
        try {
            Logger.d(TAG, "createTableDevice");
            StringBuilder createTableSql = new StringBuilder(200);
            createTableSql.append("CREATE TABLE IF NOT EXISTS ").append("device");
            createTableSql.append(" (")
                    .append("id").append(" INTEGER PRIMARY KEY ,")
                    .append("app_id").append(" VARCHAR,")
                    .append("host").append(" VARCHAR,")
                    .append("port").append(" VARCHAR,")
                    .append("device_token").append(" VARCHAR,")
                    .append("app_secret").append(" VARCHAR,")
                    .append("package_name").append(" VARCHAR,")
                    .append("create_time").append(" VARCHAR,")
                    .append("update_time").append(" VARCHAR,")
                    .append("version_app").append(" VARCHAR,")
                    .append("version_os").append(" VARCHAR,")
                    .append("need_update").append(" VARCHAR)");
            sqliteDatabase.execSQL(createTableSql.toString());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The three ALTERs run in order inside one try, so if one throws (for example because its
     * column already exists), the ones after it are skipped.
     */
    public synchronized static void upgradeTable(SQLiteDatabase sqliteDatabase) {
        try {
            Logger.d(TAG, "upgradeTableDevice");
            // ALTER TABLE ADD COLUMN leaves existing rows with NULL in the new column.
            sqliteDatabase.execSQL("ALTER TABLE device ADD COLUMN version_app VARCHAR");
            sqliteDatabase.execSQL("ALTER TABLE device ADD COLUMN version_os VARCHAR");
            sqliteDatabase.execSQL("ALTER TABLE device ADD COLUMN need_update VARCHAR");
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public synchronized static void dropTable(SQLiteDatabase sqliteDatabase) {
        try {
            Logger.d(TAG, "dropTableDevice");
            sqliteDatabase.execSQL("DROP TABLE IF EXISTS device");
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 根据 appId 检索保存的应用信息，没有时为 null
     */
    public final synchronized AppInfo queryAppInfo(String appId) {
        Logger.d(TAG, "queryAppInfo");
        // A null appId returns at once, without opening the database.
        if (appId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The result is not used; the query below goes through the inherited database field.
            getWritableDb();
            // Reads all columns, and only the first matching row is mapped if several share the
            // appId.
            cursor = database.query("device", null, "app_id=?", new String[]{appId}, null, null, null);
            // With no row the method returns null, and the finally block still closes the cursor
            // and the database.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
            appInfo.setAppId(cursor.getString(cursor.getColumnIndex("app_id")));
            appInfo.setHost(cursor.getString(cursor.getColumnIndex("host")));
            appInfo.setPort(cursor.getString(cursor.getColumnIndex("port")));
            appInfo.setDeviceToken(cursor.getString(cursor.getColumnIndex("device_token")));
            appInfo.setAppSecret(cursor.getString(cursor.getColumnIndex("app_secret")));
            appInfo.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
            appInfo.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
            appInfo.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
            appInfo.setVersionApp(cursor.getString(cursor.getColumnIndex("version_app")));
            appInfo.setVersionOs(cursor.getString(cursor.getColumnIndex("version_os")));
            appInfo.setNeedUpdate(cursor.getString(cursor.getColumnIndex("need_update")));
            return appInfo;
        } catch (Exception e) {
            // After an exception the cursor and database are closed and null is returned.
            Logger.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDb();
        }
        return null;
    }

    /**
     * 更新 appId 对应的一行，没有时添加
     */
    public final synchronized void saveAppInfo(AppInfo appInfo) {
        Logger.d(TAG, "saveAppInfo");
        if (appInfo == null) {
            return;
        }
        try {
            getWritableDb();
            ContentValues values = new ContentValues();
            values.put("app_id", appInfo.getAppId());
            values.put("host", appInfo.getHost());
            values.put("port", appInfo.getPort());
            values.put("device_token", appInfo.getDeviceToken());
            values.put("app_secret", appInfo.getAppSecret());
            values.put("package_name", appInfo.getPackageName());
            // create_time is written on every save, so an update replaces it with whatever the
            // caller's AppInfo holds.
            values.put("create_time", appInfo.getCreateTime());
            values.put("update_time", appInfo.getUpdateTime());
            values.put("version_app", appInfo.getVersionApp());
            values.put("version_os", appInfo.getVersionOs());
            values.put("need_update", appInfo.getNeedUpdate());
            // A null appId is matched as "", which matches no row stored with NULL, so each such
            // save inserts a new row.
            String appId = appInfo.getAppId() == null ? "" : appInfo.getAppId();
            // update returns the number of rows changed, and 0 means no row exists yet for this
            // appId, so one is inserted.
            if (database.update("device", values, "app_id=?", new String[]{appId}) == 0) {
                database.insert("device", null, values);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        } finally {
            // Runs on every path, so the next call reopens the database.
            closeDb();
        }
    }
}
