/*
 * Table helper over PushDatabaseManager. The static create, upgrade and drop methods act on the
 * database handed in by the helper's lifecycle, and the instance methods open the database through
 * the base class. There is one instance per process, built on the application context, and its
 * reads and writes are synchronized. Every SQL error is logged with Logger and swallowed, so
 * callers see null or nothing rather than an exception.
 */
package com.weltetia.jdpush.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.model.entity.AppInfo;

/**
 * 推送应用信息表：每个 appId 一行（服务器地址、设备 token、clientId、包名...）。Version 2 of the
 * database added app_version and os_version.
 */
public class AppInfoCache extends PushDatabaseManager {

    private static final String TAG = AppInfoCache.class.getSimpleName();
    private static AppInfoCache instance;

    private static final String APP_INFO = "app_info";
    private static final String ID = "id";
    private static final String APP_ID = "app_id";
    private static final String HOST = "host";
    private static final String PORT = "port";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String CLIENT_ID = "client_id";
    private static final String PACKAGE_NAME = "package_name";
    private static final String CREATE_TIME = "create_time";
    private static final String UPDATE_TIME = "update_time";
    private static final String APP_VERSION = "app_version";
    private static final String OS_VERSION = "os_version";

    private AppInfoCache(Context context) {
        super(context);
    }

    public static synchronized AppInfoCache getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoCache(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void createTable(SQLiteDatabase database) {
        try {
            // id is an INTEGER PRIMARY KEY, so it is the rowid and is filled in on insert. app_id
            // is not unique in the schema; saveAppInfo keeps one row per appId by updating before
            // inserting. Times are stored as millisecond strings.
            database.execSQL("CREATE TABLE IF NOT EXISTS " + APP_INFO + " (" + ID + " INTEGER PRIMARY KEY ,"
                    + APP_ID + " VARCHAR," + HOST + " VARCHAR," + PORT + " VARCHAR," + DEVICE_TOKEN + " VARCHAR,"
                    + CLIENT_ID + " VARCHAR," + PACKAGE_NAME + " VARCHAR," + CREATE_TIME + " VARCHAR,"
                    + UPDATE_TIME + " VARCHAR," + APP_VERSION + " VARCHAR," + OS_VERSION + " VARCHAR)");
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    public static synchronized void upgradeTable(SQLiteDatabase database) {
        try {
            // Each ALTER adds one column. An exception from either is logged and ends the method,
            // so a failure in the first skips the second.
            database.execSQL("ALTER TABLE " + APP_INFO + " ADD COLUMN " + APP_VERSION + " VARCHAR");
            database.execSQL("ALTER TABLE " + APP_INFO + " ADD COLUMN " + OS_VERSION + " VARCHAR");
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    public static synchronized void dropTable(SQLiteDatabase database) {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + APP_INFO);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }

    /**
     * The stored record of appId, or null.
     */
    public synchronized AppInfo queryAppInfo(String appId) {
        SQLiteDatabase db = openReadableDatabase();
        // A database the base class cannot open gives null, the same as a missing record.
        if (db == null || appId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Newest row first, limited to one, so if several rows share an appId the one with the
            // highest id is returned.
            cursor = db.query(APP_INFO, null, APP_ID + " = ?", new String[]{appId}, null, null, ID + " DESC", "1");
            if (!cursor.moveToFirst()) {
                return null;
            }
            AppInfo appInfo = new AppInfo();
            // A null projection selects every column, so each getColumnIndex by name finds its
            // column.
            appInfo.setId(cursor.getInt(cursor.getColumnIndex(ID)));
            appInfo.setAppId(cursor.getString(cursor.getColumnIndex(APP_ID)));
            appInfo.setHost(cursor.getString(cursor.getColumnIndex(HOST)));
            appInfo.setPort(cursor.getString(cursor.getColumnIndex(PORT)));
            appInfo.setDeviceToken(cursor.getString(cursor.getColumnIndex(DEVICE_TOKEN)));
            appInfo.setClientId(cursor.getString(cursor.getColumnIndex(CLIENT_ID)));
            appInfo.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE_NAME)));
            appInfo.setCreateTime(cursor.getString(cursor.getColumnIndex(CREATE_TIME)));
            appInfo.setUpdateTime(cursor.getString(cursor.getColumnIndex(UPDATE_TIME)));
            appInfo.setAppVersion(cursor.getString(cursor.getColumnIndex(APP_VERSION)));
            appInfo.setOsVersion(cursor.getString(cursor.getColumnIndex(OS_VERSION)));
            return appInfo;
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
            // Any error gives null, the same answer as no row.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public AppInfo getAppInfo(String appId) {
        return queryAppInfo(appId);
    }

    /**
     * Updates the row of the record's appId, or adds one.
     */
    public synchronized void saveAppInfo(AppInfo appInfo) {
        SQLiteDatabase db = openWritableDatabase();
        if (db == null || appInfo == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(APP_ID, appInfo.getAppId());
            values.put(HOST, appInfo.getHost());
            values.put(PORT, appInfo.getPort());
            values.put(DEVICE_TOKEN, appInfo.getDeviceToken());
            values.put(CLIENT_ID, appInfo.getClientId());
            values.put(PACKAGE_NAME, appInfo.getPackageName());
            values.put(CREATE_TIME, appInfo.getCreateTime());
            // update_time is always set to now; create_time is taken from the record as given.
            values.put(UPDATE_TIME, String.valueOf(System.currentTimeMillis()));
            values.put(APP_VERSION, appInfo.getAppVersion());
            values.put(OS_VERSION, appInfo.getOsVersion());
            // A null appId is matched as "" because a selection argument may not be null.
            String appId = appInfo.getAppId() == null ? "" : appInfo.getAppId();
            // update returns the number of rows changed. If several rows share the appId all of
            // them change; 0 means none exists, and a new row is inserted.
            if (db.update(APP_INFO, values, APP_ID + " = ?", new String[]{appId}) == 0) {
                db.insert(APP_INFO, null, values);
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }
}
