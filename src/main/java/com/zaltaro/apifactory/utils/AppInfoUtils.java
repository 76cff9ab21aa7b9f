/*
 * Gathers app and device facts for reports, mostly by delegating to DeviceUtil and partly by
 * reading Android services or the file system directly. Most DeviceUtil getters first pass through
 * device(), which falls back to the SDK's application context and runs the one-time
 * prepareAppInfo, so callers need not start it. Two values are kept in preferences: a random
 * install id, from which the client key is hashed, and the first non-empty sub-union id. The
 * battery fields are static and shared between the receiver that writes them and getBatteryInfo.
 */
package com.zaltaro.apifactory.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.device.info.AppInfo;
import com.jd.device.info.DeviceUtil;
import com.zaltaro.apifactory.SdkConfig;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app and device facts that the reports carry. Device facts are read by the device SDK's
 * DeviceUtil (started by prepareAppInfo, or by the first call); the SDK's own keys are kept in its
 * preferences file "jma_sp_file".
 */
public final class AppInfoUtils {
    private static final String PREFS = "jma_sp_file";
    /**
     * This flag is set only after a non-null context has started DeviceUtil and registered the
     * receiver. It is touched only inside the synchronized prepareAppInfo, so the receiver is
     * registered once per process.
     */
    private static boolean deviceReady;
    /** The battery's state and technology, kept by BatteryReceiver. */
    public static JSONObject batteryInfo;
    public static String technology;

    private AppInfoUtils() {
    }

    /**
     * Starts reading the device facts that take a while (the Wi-Fi MAC address) and keeping the
     * battery's state (BatteryReceiver gets the current state at once, then each change).
     */
    public static synchronized void prepareAppInfo(Context context) {
        // A null context leaves the flag false, so a later call with a real context can still do
        // the setup.
        if (!deviceReady && context != null) {
            DeviceUtil.init(context);
            // Registration uses the application context, so it is not tied to the lifetime of an
            // activity passed in.
            context.getApplicationContext().registerReceiver(new BatteryReceiver(),
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            deviceReady = true;
        }
    }

    /**
     * Makes sure DeviceUtil is started before a getter reads it; a null context means the SDK's
     * application context. Callers ignore the returned context.
     */
    private static Context device(Context context) {
        Context ctx = context != null ? context : SdkConfig.appContext;
        prepareAppInfo(ctx);
        return ctx;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** This install's id, made once and kept. */
    public static synchronized String getUuid(Context context) {
        // The method is synchronized so two threads cannot each create a different id. An empty
        // stored value counts as missing and is replaced, as on a first run.
        String uuid = prefs(context).getString("jma_uuid", null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned.
            prefs(context).edit().putString("jma_uuid", uuid).commit();
        }
        return uuid;
    }

    /** The key of this app on this install (jdkey): the MD5 of the install id and the package. */
    public static String getClientKey(Context context) {
        // For install id U and package com.example.app, the key is md5Hex("U" +
        // "com.example.app"). A new install id gives a new key.
        return JmaCommonUtils.md5Hex(getUuid(context) + context.getPackageName());
    }

    /** The sub-union id the app first ran with, kept from the first report that knew one. */
    public static synchronized String getOriginalSubunionId() {
        SharedPreferences prefs = prefs(SdkConfig.appContext);
        String original = prefs.getString("jma_original_subunionid", "");
        // The id is stored only the first time a non-empty sub-union id is seen, and the kept
        // value wins from then on. Calls made while SdkConfig.subunionId is "", then "a1", then
        // "b2" return "", "a1", "a1".
        if (TextUtils.isEmpty(original) && !TextUtils.isEmpty(SdkConfig.subunionId)) {
            original = SdkConfig.subunionId;
            prefs.edit().putString("jma_original_subunionid", original).commit();
        }
        return original;
    }

    /**
     * Flags 0 asks only for the basic fields, such as version name and code. An unknown package
     * gives null, which the callers turn into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getClientVersion(Context context) {
        return getAppVersion(context);
    }

    public static int getBuildNumber(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is the integer build number.
        return info == null ? 0 : info.versionCode;
    }

    public static String getNetworkInfo(Context context) {
        device(context);
        return DeviceUtil.getNetworkInfo();
    }

    public static long getFreeDiskSpace(Context context) {
        device(context);
        return DeviceUtil.getFreeDiskSpace();
    }

    public static long getTotalDiskSpace(Context context) {
        device(context);
        return DeviceUtil.getTotalDiskSpace();
    }

    public static long getMemSize(Context context) {
        device(context);
        return DeviceUtil.getMemSize();
    }

    /**
     * This getter does not pass through device(), so it never starts DeviceUtil itself; several
     * getters below are the same.
     */
    public static String getIpAddress() {
        return DeviceUtil.getIpAddress();
    }

    public static String getWifiMac() {
        // No context is taken, so device(null) uses the SDK's application context.
        device(null);
        return DeviceUtil.getMacAddress();
    }

    public static String getBtMac() {
        return DeviceUtil.getBtMac();
    }

    public static String getImei(Context context) {
        device(context);
        return DeviceUtil.getDeviceId();
    }

    public static String getImsi(Context context) {
        device(context);
        return DeviceUtil.getIMSI();
    }

    public static String getPhoneNumber(Context context) {
        device(context);
        return DeviceUtil.getPhoneNumber();
    }

    public static String getCarrierName(Context context) {
        device(context);
        return DeviceUtil.getNetworkOperatorName();
    }

    public static String getMobileCountryCode(Context context) {
        device(context);
        return DeviceUtil.getMobileCountryCode();
    }

    public static String getMobileNetworkCode(Context context) {
        device(context);
        return DeviceUtil.getMobileNetworkCode();
    }

    public static String getIsoCountryCode(Context context) {
        device(context);
        return DeviceUtil.getIsoCountryCode();
    }

    public static String getSimSerialNumber(Context context) {
        // SecurityException is a RuntimeException, so a denied read also yields "".
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = manager == null ? null : manager.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getScreenInfo(Context context) {
        device(context);
        return DeviceUtil.getScreen();
    }

    public static List<Sensor> getSensors(Context context) {
        device(context);
        return DeviceUtil.getSensors();
    }

    public static boolean isFrontCameraAvailable() {
        device(null);
        return DeviceUtil.getFrontCameraAvailable();
    }

    public static boolean isRearCameraAvailable() {
        device(null);
        return DeviceUtil.getRearCameraAvailable();
    }

    public static boolean isRearCameraFlashAvailable(Context context) {
        device(context);
        return DeviceUtil.getRearCameraFlashAvailable();
    }

    public static boolean isMultiTouch(Context context) {
        // The answer comes from the package manager directly, without DeviceUtil.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    public static boolean isHeadphoneAttached(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Only a wired headset counts; a missing audio service gives false.
        return manager != null && manager.isWiredHeadsetOn();
    }

    public static boolean hasSdCard() {
        return DeviceUtil.hasSDCard();
    }

    public static boolean isQEmuDriverExist() {
        return DeviceUtil.getQemuDriverExist();
    }

    public static boolean isPipeExist() {
        return DeviceUtil.getPipeExist();
    }

    /** True when an su binary is on one of the usual paths. */
    public static boolean isRoot() {
        // Only existence is checked, not whether the file can run. The first path holding su ends
        // the search.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static String getSdCid() {
        return DeviceUtil.getSdCid();
    }

    public static String getCpuType() {
        return DeviceUtil.getCpuType();
    }

    public static String getCpuFrequency() {
        return DeviceUtil.getCpuFrequency();
    }

    public static String getMaxCpuFrequency() {
        return DeviceUtil.getMaxCpuFrequency();
    }

    public static String getMinCpuFrequency() {
        return DeviceUtil.getMinCpuFrequency();
    }

    public static int getPhysicalCpu() {
        return DeviceUtil.getPhysicalCpu();
    }

    public static String getBuildInfo() {
        return DeviceUtil.getBuildInfo();
    }

    /** The battery's state as BatteryReceiver last recorded it (level, status, present, ...). */
    public static JSONObject getBatteryInfo() {
        return batteryInfo;
    }

    /** The installed packages: appCount, and appList as "package,installTime,versionCode" entries. */
    public static JSONObject getAppInfo(Context context) {
        device(context);
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        List<AppInfo> apps = DeviceUtil.getAppInfoList();
        for (AppInfo app : apps) {
            // Each app becomes one comma-joined string: package name, install time and version
            // code, in that order.
            list.put(app.pkgName + "," + app.installTime + "," + app.versionCode);
        }
        try {
            // Both values are strings: the count as decimal text, and the list as the JSON array's
            // text rather than a nested array.
            json.put("appCount", String.valueOf(apps.size()));
            json.put("appList", list.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The running processes: processCount, and (when withList) processList of their names. */
    public static JSONObject getProcessInfo(Context context, boolean withList) {
        JSONObject json = new JSONObject();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On recent Android versions this lists only the caller's own processes. A null manager or
        // list counts as zero.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        try {
            json.put("processCount", String.valueOf(processes == null ? 0 : processes.size()));
            // The list is left out when it is not asked for or none came back, leaving only
            // processCount.
            if (withList && processes != null) {
                JSONArray names = new JSONArray();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    names.put(process.processName);
                }
                json.put("processList", names.toString());
            }
        } catch (JSONException e) {
            // Anything put before the failing put stays in the returned object.
            e.printStackTrace();
        }
        return json;
    }
}
