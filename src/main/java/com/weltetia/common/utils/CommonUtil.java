/*
 * Reads and writes single values in the app-wide "jdAndroidClient" preferences file, looking the
 * file up afresh through JdSdk's Application on each call. Named getters and setters cover guide
 * flags, plug-in settings, "new" markers and region ids. Small helpers handle the version code,
 * device id, money formatting, number parsing, storage state and toasts.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 应用共用的偏好设置读写与零散工具
 */
public class CommonUtil {

    /** 应用偏好设置文件名 */
    public static final String SHARED_PREFERENCES_NAME = "jdAndroidClient";

    /**
     * Guide flags are kept per page: name "HomeActivity" is stored under "guided_HomeActivity".
     */
    private static final String KEY_GUIDED_PREFIX = "guided_";
    private static final String KEY_PLUG_ON = "plugOn";
    private static final String KEY_PLUG_CENTER_FLAG = "plugCenterFlag";
    private static final String KEY_PLUG_CENTER_INITED = "plugCenterInited";
    private static final String KEY_PLUG_CENTER_REQUEST_TIME = "plugCenterRequestTime";
    private static final String KEY_PLUG_REQUEST_PERIOD = "plugRequestPeriod";
    private static final String KEY_PLUG_PERSONEL_NEW = "plugPersonelNew";
    private static final String KEY_MY_STREET_NEW = "myStreetNew";
    private static final String KEY_HOME_STOPPED_PERIOD = "homeActivityStoppedPeriod";
    private static final String KEY_PROVINCE_ID = "provinceId";
    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_DISTRICT_ID = "districtId";
    private static final String KEY_TOWN_ID = "townId";

    /** 插件中心默认的请求间隔：一天 */
    private static final long DEFAULT_PLUG_REQUEST_PERIOD = 24 * 60 * 60 * 1000L;

    public static SharedPreferences getJdSharedPreferences() {
        // JdSdk has to hold an Application before any preference call; MODE_PRIVATE keeps the file
        // to this app.
        return JdSdk.getInstance().getApplication().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a boxed Boolean, which unboxes when assigned to a boolean.
     */
    public static Boolean getBooleanFromPreference(String key, boolean defValue) {
        return getJdSharedPreferences().getBoolean(key, defValue);
    }

    public static void putBooleanToPreference(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a process kill may lose the write.
        getJdSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getIntFromPreference(String key, int defValue) {
        return getJdSharedPreferences().getInt(key, defValue);
    }

    public static void putIntToPreference(String key, int value) {
        getJdSharedPreferences().edit().putInt(key, value).apply();
    }

    public static long getLongFromPreference(String key, long defValue) {
        return getJdSharedPreferences().getLong(key, defValue);
    }

    public static void putLongToPreference(String key, long value) {
        getJdSharedPreferences().edit().putLong(key, value).apply();
    }

    public static String getStringFromPreference(String key, String defValue) {
        return getJdSharedPreferences().getString(key, defValue);
    }

    public static void putStringToPreference(String key, String value) {
        getJdSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * 该页面的引导是否已展示过
     */
    public static boolean activityIsGuided(String name) {
        // A page that was never marked reads as not guided.
        return getBooleanFromPreference(KEY_GUIDED_PREFIX + name, false);
    }

    public static void setIsGuided(String name) {
        putBooleanToPreference(KEY_GUIDED_PREFIX + name, true);
    }

    public static boolean getPlugOn() {
        return getBooleanFromPreference(KEY_PLUG_ON, false);
    }

    public static void setPlugOn(boolean on) {
        putBooleanToPreference(KEY_PLUG_ON, on);
    }

    public static boolean getPlugCenterFlag() {
        return getBooleanFromPreference(KEY_PLUG_CENTER_FLAG, false);
    }

    public static void setPlugCenterFlag(boolean flag) {
        putBooleanToPreference(KEY_PLUG_CENTER_FLAG, flag);
    }

    public static boolean isPlugCenterInited() {
        return getBooleanFromPreference(KEY_PLUG_CENTER_INITED, false);
    }

    public static void setPlugCenterInited(boolean inited) {
        putBooleanToPreference(KEY_PLUG_CENTER_INITED, inited);
    }

    public static long getPlugCenterRequestTime() {
        // 0 means that no request time has been stored yet.
        return getLongFromPreference(KEY_PLUG_CENTER_REQUEST_TIME, 0L);
    }

    public static void setPlugCenterRequestTime(long time) {
        putLongToPreference(KEY_PLUG_CENTER_REQUEST_TIME, time);
    }

    public static long getPlugRequestPeriod() {
        // Without a stored value, the period is 86,400,000 ms, which is one day.
        return getLongFromPreference(KEY_PLUG_REQUEST_PERIOD, DEFAULT_PLUG_REQUEST_PERIOD);
    }

    public static void setPlugRequestPeriod(long period) {
        putLongToPreference(KEY_PLUG_REQUEST_PERIOD, period);
    }

    public static boolean getPlugPersonelNew() {
        return getBooleanFromPreference(KEY_PLUG_PERSONEL_NEW, false);
    }

    public static void setPlugPersonelNew(boolean isNew) {
        putBooleanToPreference(KEY_PLUG_PERSONEL_NEW, isNew);
    }

    public static boolean isMyStreetNew() {
        // Unlike the other flags, this one defaults to true, so it reads as new until false is
        // stored.
        return getBooleanFromPreference(KEY_MY_STREET_NEW, true);
    }

    public static void setMyStreetNew(boolean isNew) {
        putBooleanToPreference(KEY_MY_STREET_NEW, isNew);
    }

    /**
     * 记录首页进入后台的时间
     */
    public static void setHomeActivityStoppedPeriod(long time) {
        // Stores whatever time value the caller passes; the getter returns 0 until one is written.
        putLongToPreference(KEY_HOME_STOPPED_PERIOD, time);
    }

    public static long getHomeActivityStoppedPeriod() {
        return getLongFromPreference(KEY_HOME_STOPPED_PERIOD, 0L);
    }

    /**
     * Each region level is written by its own apply, so the four ids are not stored as one change.
     */
    public static void setProvinceIDToSharedPreferences(int id) {
        putIntToPreference(KEY_PROVINCE_ID, id);
    }

    public static void setCityIDToSharedPreferences(int id) {
        putIntToPreference(KEY_CITY_ID, id);
    }

    public static void setDistrictIdToSharedPreferences(int id) {
        putIntToPreference(KEY_DISTRICT_ID, id);
    }

    public static void setTownIdToSharedPreferences(int id) {
        putIntToPreference(KEY_TOWN_ID, id);
    }

    public static int getSoftwareVersionCode(Context context) {
        try {
            // Reads the installed package's versionCode, and gives 0 if the package manager does
            // not know the name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 金额保留两位小数，如 12.5 -> 12.50；无法解析时原样返回
     */
    public static String formatForMoney(String money) {
        try {
            // Parsing as BigDecimal keeps the exact decimal for HALF_EVEN rounding: " 12.5 " gives
            // "12.50", "1.005" gives "1.00" and "1.015" gives "1.02".
            return new DecimalFormat("0.00").format(new BigDecimal(money.trim()));
        } catch (Exception e) {
            // Unparsable input such as "abc" comes back unchanged, and null comes back as null.
            return money;
        }
    }

    public static long string2Long(String value) {
        try {
            // null, blank strings, decimals such as "12.5" and values past Long.MAX_VALUE all give
            // 0.
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * SD 卡是否已挂载
     */
    public static boolean checkSDcard() {
        // Only MEDIA_MOUNTED counts, so storage that is mounted read-only returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void shortToast(Context context, String message) {
        // Toast.makeText needs a Looper on the calling thread, so this call belongs on the main
        // thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
