package com.zaltaro.apifactory.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.os.Build;
import android.provider.Settings.Secure;

import com.zaltaro.apifactory.track.TrackHelper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device info utils
 */

public class DeviceInfo {

    private static String tag = DeviceInfo.class.getSimpleName();

    /**
     * Get device info
     *
     * @param context
     * @return device info json obj
     */
    public static JSONObject getDeviceInfo(Context context) {
        // Builds the short snapshot of identifiers, network, free disk space, battery and CPU
        // frequency, then passes it through TrackHelper.addCommonParams. Any exception, from a put
        // or from one of the collectors, replaces the whole result with an empty object, so
        // callers never receive a partially filled one.
        JSONObject jsonObject = null;

        try {

            JSONObject deviceInfoJson = new JSONObject();

            deviceInfoJson.put("uuid", AppInfoUtils.getUuid(context));
            // ANDROID_ID can be null, and JSONObject.put with a null value removes the key instead
            // of storing null, so consumers must treat "androidId" as optional.
            deviceInfoJson.put("androidId", Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
            deviceInfoJson.put("networkInfo", AppInfoUtils.getNetworkInfo(context));
            deviceInfoJson.put("freeDiskSpace", AppInfoUtils.getFreeDiskSpace(context));
            deviceInfoJson.put("ipAddress", AppInfoUtils.getIpAddress());
            deviceInfoJson.put("currentTime", JmaCommonUtils.getCurrentDateTime());

            // A null battery object would throw on the next line and send the method to the empty
            // fallback. Missing keys do not throw: optBoolean yields false and optString yields
            // "".
            JSONObject batteryJsonObject = AppInfoUtils.getBatteryInfo();
            deviceInfoJson.put("present", batteryJsonObject.optBoolean("present"));
            deviceInfoJson.put("voltage", batteryJsonObject.optString("voltage"));
            deviceInfoJson.put("temperature", batteryJsonObject.optString("temperature"));
            deviceInfoJson.put("plugged", batteryJsonObject.optString("plugged"));
            deviceInfoJson.put("health", batteryJsonObject.optString("health"));
            // The battery keys are renamed on the way out: "level" becomes "remainingBatteryLevel"
            // and "status" becomes "batteryStatus". Keep these names in step with the other
            // builders that copy the same fields.
            deviceInfoJson.put("remainingBatteryLevel", batteryJsonObject.optString("level"));
            deviceInfoJson.put("batteryStatus", batteryJsonObject.optString("status"));
            deviceInfoJson.put("headphoneAttached", AppInfoUtils.isHeadphoneAttached(context));
            deviceInfoJson.put("cpuFrequency", AppInfoUtils.getCpuFrequency());


            jsonObject = TrackHelper.addCommonParams(deviceInfoJson);
        } catch (Exception e) {
            // Any failure gives an empty object rather than null.
            jsonObject = new JSONObject();
        }

        return jsonObject;
    }

    /**
     * 封装参数
     **/

    private static JSONObject buildEncryptedPayload(Context context, String jsonBody) {
        // Wraps the encrypted form of jsonBody into three fields: appsign, head and info. It
        // returns an empty object when the encryption utility is not loaded or when anything is
        // thrown. Throwable is caught, so Errors raised during encryption also end here rather
        // than reaching the caller.
        JSONObject result = new JSONObject();
        try {
            // This check comes first, so encrypt is only reached after EncryptUtil reports itself
            // loaded.
            boolean ok = EncryptUtil.isLoaded();
            if (!ok) {
                return new JSONObject();
            }

            // The literal "2.0.2" and the true flag are passed to encrypt unchanged. A null map
            // throws at the first get and lands in the catch.
            HashMap<String,String> map = EncryptUtil.encrypt(context, jsonBody, "2.0.2", true);

            // The format is "android_" + app version + "_" + the MD5 hex of the package name. For
            // example, version 1.2.3 gives "android_1.2.3_" followed by the digest.
            String appsign = "android_"
                    + AppInfoUtils.getAppVersion(context)
                    + "_" + JmaCommonUtils.md5Hex(context.getPackageName());

            // If the map lacks "head" or "info", get returns null and the matching put drops that
            // key. The result can then carry appsign alone.
            String head = map.get("head");
            String info = map.get("info");
            result.put("appsign", appsign);
            result.put("head", head);
            result.put("info", info);
        } catch (Throwable e) {
            return new JSONObject();
        }
        return result;
    }

    /**
     * 封装明文JSONObject为加密后的JSONObject
     */
    public static JSONObject encryptPayload(Context context, JSONObject plainJson) {
        // plainJson must not be null. toString() runs here, outside the try in
        // buildEncryptedPayload, so a null argument throws instead of yielding the empty object.
        return buildEncryptedPayload(context, plainJson.toString());
    }
    /**
     * Get full device info
     *
     * @param context
     * @param getProcess true标识记录进程信息  false标识不记录进程信息
     * @return device info json obj
     */
    public static JSONObject getFullDeviceInfo(Context context, boolean getProcess) {
        // Builds the full snapshot: build, hardware, telephony, sensor, app and process data.
        // getProcess is passed straight to getProcessInfo. It has the same empty-object fallback
        // as getDeviceInfo. It carries no networkInfo, freeDiskSpace, battery readings,
        // headphoneAttached or cpuFrequency.
        JSONObject jsonObject = null;

        try {

            JSONObject deviceInfoJson = new JSONObject();

            // The value from getUuid is sent twice, under "uuid" and under "macId".
            String macId = AppInfoUtils.getUuid(context);
            deviceInfoJson.put("uuid", macId);
            deviceInfoJson.put("androidId", Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
            deviceInfoJson.put("client", "android");
            deviceInfoJson.put("clientVersion", AppInfoUtils.getAppVersion(context));
            deviceInfoJson.put("osVersion", Build.VERSION.RELEASE);
            // The "" + prefix makes the build number always go out as a string, whatever type
            // getBuildNumber returns.
            deviceInfoJson.put("build", "" + AppInfoUtils.getBuildNumber(context));
            deviceInfoJson.put("screen", AppInfoUtils.getScreenInfo(context));

            deviceInfoJson.put("frontCameraAvailable", AppInfoUtils.isFrontCameraAvailable());
            deviceInfoJson.put("rearCameraAvailable", AppInfoUtils.isRearCameraAvailable());
            deviceInfoJson.put("hasSDcard", AppInfoUtils.hasSdCard());
            deviceInfoJson.put("isQEmuDriverExist", AppInfoUtils.isQEmuDriverExist());
            deviceInfoJson.put("isPipeExist", AppInfoUtils.isPipeExist());
            deviceInfoJson.put("tags", Build.TAGS);
            deviceInfoJson.put("board", Build.BOARD);
            deviceInfoJson.put("bootloader", Build.BOOTLOADER);
            deviceInfoJson.put("device", Build.DEVICE);
            deviceInfoJson.put("display", Build.DISPLAY);
            deviceInfoJson.put("fingerprint", Build.FINGERPRINT);
            deviceInfoJson.put("hardware", Build.HARDWARE);
            deviceInfoJson.put("sdkLevel", Build.VERSION.SDK_INT);
            // Build.getRadioVersion() exists from API 14. Older releases only have the Build.RADIO
            // field. getRadioVersion may return null, in which case "radio" is dropped.
            if (Build.VERSION.SDK_INT >= 14) {
                deviceInfoJson.put("radio", Build.getRadioVersion());
            } else {
                deviceInfoJson.put("radio", Build.RADIO);
            }

            deviceInfoJson.put("sdCid", AppInfoUtils.getSdCid());
            deviceInfoJson.put("totalDiskSpace", AppInfoUtils.getTotalDiskSpace(context));
            deviceInfoJson.put("memSize", AppInfoUtils.getMemSize(context));
            deviceInfoJson.put("wifiMac", AppInfoUtils.getWifiMac());
            deviceInfoJson.put("btMac", AppInfoUtils.getBtMac());

            deviceInfoJson.put("imei", AppInfoUtils.getImei(context));
            deviceInfoJson.put("imsi", AppInfoUtils.getImsi(context));
            // cpuId is always an empty string here, so the key is present but carries no value.
            deviceInfoJson.put("cpuId", "");
            deviceInfoJson.put("maxCpuFrequency", AppInfoUtils.getMaxCpuFrequency());
            deviceInfoJson.put("minCpuFrequency", AppInfoUtils.getMinCpuFrequency());
            deviceInfoJson.put("cpuType", AppInfoUtils.getCpuType());
            deviceInfoJson.put("carrierName", AppInfoUtils.getCarrierName(context));

            deviceInfoJson.put("phoneNumber", AppInfoUtils.getPhoneNumber(context));

            // Sends at most the first 10 sensors, each as name,resolution,vendor, joined with '@'.
            // For example, two sensors give "A,0.01,V1@B,1.0,V2". When the list is null or empty,
            // the "sensors" key is omitted entirely.
            StringBuilder sb = new StringBuilder();
            List<Sensor> sensorList = AppInfoUtils.getSensors(context);
            if (sensorList != null) {
                for (int i = 0; i < sensorList.size() && i < 10; i++) {
                    Sensor sensor = sensorList.get(i);
                    sb.append(sensor.getName() + ',' + sensor.getResolution() + ',' + sensor.getVendor()).append('@');
                }
            }
            // The length check keeps deleteCharAt from running on an empty builder. The call
            // itself strips the trailing '@' left by the loop.
            if (sb.length() > 0)
                deviceInfoJson.put("sensors", sb.deleteCharAt(sb.length() - 1).toString());

            deviceInfoJson.put("buildInfo", AppInfoUtils.getBuildInfo());
            deviceInfoJson.put("macId", macId);
            deviceInfoJson.put("ipAddress", AppInfoUtils.getIpAddress());

            deviceInfoJson.put("model", Build.MODEL);
            deviceInfoJson.put("mobileCountryCode", AppInfoUtils.getMobileCountryCode(context));
            deviceInfoJson.put("mobileNetworkCode", AppInfoUtils.getMobileNetworkCode(context));
            deviceInfoJson.put("rearCameraFlashAvailable", AppInfoUtils.isRearCameraFlashAvailable(context));
            deviceInfoJson.put("isoCountryCode", AppInfoUtils.getIsoCountryCode(context));
            // Always true; it is not read from the device.
            deviceInfoJson.put("canSendMail", true);
            deviceInfoJson.put("appBundleIdentifier", context.getPackageName());
            // "platform" repeats Build.MODEL and "deviceName" repeats Build.DEVICE, alongside
            // "model" and "device".
            deviceInfoJson.put("platform", Build.MODEL);
            deviceInfoJson.put("deviceName", Build.DEVICE);
            deviceInfoJson.put("currentTime", JmaCommonUtils.getCurrentDateTime());

            deviceInfoJson.put("multiTouch", AppInfoUtils.isMultiTouch(context));
            deviceInfoJson.put("serial", Build.SERIAL);
            deviceInfoJson.put("simSerialNumber", AppInfoUtils.getSimSerialNumber(context));
            deviceInfoJson.put("physicalCpu", AppInfoUtils.getPhysicalCpu());
            deviceInfoJson.put("isRoot", AppInfoUtils.isRoot());

            // In this builder "technology" comes from the static AppInfoUtils.technology field,
            // with null mapped to "". The lite and with-processes builders read it from the
            // battery JSON instead.
            String technology = AppInfoUtils.technology;
            deviceInfoJson.put("technology", technology == null ? "" : technology);
            // A missing "appCount" or "appList" becomes "" through optString. A null object throws
            // and triggers the fallback.
            JSONObject appInfoJsonObject = AppInfoUtils.getAppInfo(context);
            deviceInfoJson.put("appCount", appInfoJsonObject.optString("appCount"));
            deviceInfoJson.put("appList", appInfoJsonObject.optString("appList"));
            JSONObject processJsonObject = AppInfoUtils.getProcessInfo(context, getProcess);
            deviceInfoJson.put("processCount", processJsonObject.optString("processCount"));
            deviceInfoJson.put("processList", processJsonObject.optString("processList"));

            jsonObject = TrackHelper.addCommonParams(deviceInfoJson);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }

        return jsonObject;
    }

    /**
     * 获取不含应用与进程信息的deviceinfo
     *
     * @param context
     * @throws JSONException
     */
    public static JSONObject getLiteDeviceInfo(Context context) throws JSONException {
        // Unlike getDeviceInfo and getFullDeviceInfo, this builder has no fallback: JSONException
        // and any collector exception reach the caller, and addCommonParams is not applied.
        // deviceId, openudid, adid and the app and process fields are set to empty strings. This
        // keeps the key set identical to getDeviceInfoWithProcesses.
        JSONObject deviceInfoJson = new JSONObject();
        String macId = AppInfoUtils.getUuid(context);
        // Always empty in this builder.
        deviceInfoJson.put("deviceId", "");
        deviceInfoJson.put("client", "android");
        deviceInfoJson.put("clientVersion", AppInfoUtils.getAppVersion(context));
        deviceInfoJson.put("osVersion", Build.VERSION.RELEASE);
        deviceInfoJson.put("build", "" + AppInfoUtils.getBuildNumber(context));
        deviceInfoJson.put("screen", AppInfoUtils.getScreenInfo(context));
        deviceInfoJson.put("uuid", macId);
        deviceInfoJson.put("androidId", Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
        deviceInfoJson.put("openudid", "");
        deviceInfoJson.put("adid", "");
        deviceInfoJson.put("networkInfo", AppInfoUtils.getNetworkInfo(context));
        deviceInfoJson.put("frontCameraAvailable", AppInfoUtils.isFrontCameraAvailable());
        deviceInfoJson.put("rearCameraAvailable", AppInfoUtils.isRearCameraAvailable());
        deviceInfoJson.put("hasSDcard", AppInfoUtils.hasSdCard());
        deviceInfoJson.put("isQEmuDriverExist", AppInfoUtils.isQEmuDriverExist());
        deviceInfoJson.put("isPipeExist", AppInfoUtils.isPipeExist());
        deviceInfoJson.put("tags", Build.TAGS);
        deviceInfoJson.put("board", Build.BOARD);
        deviceInfoJson.put("bootloader", Build.BOOTLOADER);
        deviceInfoJson.put("device", Build.DEVICE);
        deviceInfoJson.put("display", Build.DISPLAY);
        deviceInfoJson.put("fingerprint", Build.FINGERPRINT);
        deviceInfoJson.put("hardware", Build.HARDWARE);
        deviceInfoJson.put("sdkLevel", Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 14) {
            deviceInfoJson.put("radio", Build.getRadioVersion());
        } else {
            deviceInfoJson.put("radio", Build.RADIO);
        }

        deviceInfoJson.put("sdCid", AppInfoUtils.getSdCid());
        deviceInfoJson.put("freeDiskSpace", AppInfoUtils.getFreeDiskSpace(context));
        deviceInfoJson.put("totalDiskSpace", AppInfoUtils.getTotalDiskSpace(context));
        deviceInfoJson.put("memSize", AppInfoUtils.getMemSize(context));
        deviceInfoJson.put("wifiMac", AppInfoUtils.getWifiMac());
        deviceInfoJson.put("btMac", AppInfoUtils.getBtMac());

        deviceInfoJson.put("imei", AppInfoUtils.getImei(context));
        deviceInfoJson.put("imsi", AppInfoUtils.getImsi(context));
        deviceInfoJson.put("cpuId", "");
        deviceInfoJson.put("maxCpuFrequency", AppInfoUtils.getMaxCpuFrequency());
        deviceInfoJson.put("minCpuFrequency", AppInfoUtils.getMinCpuFrequency());
        deviceInfoJson.put("cpuType", AppInfoUtils.getCpuType());
        deviceInfoJson.put("carrierName", AppInfoUtils.getCarrierName(context));

        deviceInfoJson.put("phoneNumber", AppInfoUtils.getPhoneNumber(context));
        StringBuilder sb = new StringBuilder();
        List<Sensor> sensorList = AppInfoUtils.getSensors(context);
        if (sensorList != null) {
            for (int i = 0; i < sensorList.size() && i < 10; i++) {
                Sensor sensor = sensorList.get(i);
                sb.append(sensor.getName() + ',' + sensor.getResolution() + ',' + sensor.getVendor()).append('@');
            }
        }
        if (sb.length() > 0)
            deviceInfoJson.put("sensors", sb.deleteCharAt(sb.length() - 1).toString());

        deviceInfoJson.put("buildInfo", AppInfoUtils.getBuildInfo());
        deviceInfoJson.put("macId", macId);
        deviceInfoJson.put("ipAddress", AppInfoUtils.getIpAddress());

        deviceInfoJson.put("model", Build.MODEL);
        deviceInfoJson.put("mobileCountryCode", AppInfoUtils.getMobileCountryCode(context));
        deviceInfoJson.put("mobileNetworkCode", AppInfoUtils.getMobileNetworkCode(context));
        deviceInfoJson.put("rearCameraFlashAvailable", AppInfoUtils.isRearCameraFlashAvailable(context));
        deviceInfoJson.put("isoCountryCode", AppInfoUtils.getIsoCountryCode(context));
        deviceInfoJson.put("canSendMail", true);
        deviceInfoJson.put("appBundleIdentifier", context.getPackageName());
        deviceInfoJson.put("platform", Build.MODEL);
        deviceInfoJson.put("deviceName", Build.DEVICE);
        deviceInfoJson.put("currentTime", JmaCommonUtils.getCurrentDateTime());

        deviceInfoJson.put("multiTouch", AppInfoUtils.isMultiTouch(context));
        deviceInfoJson.put("serial", Build.SERIAL);
        JSONObject batteryJsonObject = AppInfoUtils.getBatteryInfo();
        deviceInfoJson.put("present", batteryJsonObject.optBoolean("present"));
        deviceInfoJson.put("voltage", batteryJsonObject.optString("voltage"));
        deviceInfoJson.put("temperature", batteryJsonObject.optString("temperature"));
        // Here "technology" is read from the battery JSON, not from AppInfoUtils.technology as in
        // the full builders.
        deviceInfoJson.put("technology", batteryJsonObject.optString("technology"));
        deviceInfoJson.put("plugged", batteryJsonObject.optString("plugged"));
        deviceInfoJson.put("health", batteryJsonObject.optString("health"));
        deviceInfoJson.put("remainingBatteryLevel", batteryJsonObject.optString("level"));
        deviceInfoJson.put("batteryStatus", batteryJsonObject.optString("status"));
        deviceInfoJson.put("simSerialNumber", AppInfoUtils.getSimSerialNumber(context));
        deviceInfoJson.put("headphoneAttached", AppInfoUtils.isHeadphoneAttached(context));
        deviceInfoJson.put("physicalCpu", AppInfoUtils.getPhysicalCpu());
        deviceInfoJson.put("isRoot", AppInfoUtils.isRoot());
        deviceInfoJson.put("cpuFrequency", AppInfoUtils.getCpuFrequency());
        // These four are placeholders with no data. Only getDeviceInfoWithProcesses fills them.
        deviceInfoJson.put("processCount", "");
        deviceInfoJson.put("processList", "");
        deviceInfoJson.put("appCount", "");
        deviceInfoJson.put("appList", "");

        return deviceInfoJson;
    }


    /**
     * Get device info with process
     *
     * @param ctx
     * @return device info json obj
     * @throws JSONException if error while building the device info json obj
     */
    private static JSONObject getDetailedDeviceInfo(Context ctx, boolean flag) throws JSONException {
        // Produces the same fields as getFullDeviceInfo, but exceptions propagate to the caller
        // and addCommonParams is not applied. flag is passed straight to getProcessInfo.
        JSONObject deviceInfoJson = new JSONObject();

        String macId = AppInfoUtils.getUuid(ctx);
        deviceInfoJson.put("uuid", macId);
        deviceInfoJson.put("androidId", Secure.getString(ctx.getContentResolver(), Secure.ANDROID_ID));
        deviceInfoJson.put("client", "android");
        deviceInfoJson.put("clientVersion", AppInfoUtils.getAppVersion(ctx));
        deviceInfoJson.put("osVersion", Build.VERSION.RELEASE);
        deviceInfoJson.put("build", "" + AppInfoUtils.getBuildNumber(ctx));
        deviceInfoJson.put("screen", AppInfoUtils.getScreenInfo(ctx));

        deviceInfoJson.put("frontCameraAvailable", AppInfoUtils.isFrontCameraAvailable());
        deviceInfoJson.put("rearCameraAvailable", AppInfoUtils.isRearCameraAvailable());
        deviceInfoJson.put("hasSDcard", AppInfoUtils.hasSdCard());
        deviceInfoJson.put("isQEmuDriverExist", AppInfoUtils.isQEmuDriverExist());
        deviceInfoJson.put("isPipeExist", AppInfoUtils.isPipeExist());
        deviceInfoJson.put("tags", Build.TAGS);
        deviceInfoJson.put("board", Build.BOARD);
        deviceInfoJson.put("bootloader", Build.BOOTLOADER);
        deviceInfoJson.put("device", Build.DEVICE);
        deviceInfoJson.put("display", Build.DISPLAY);
        deviceInfoJson.put("fingerprint", Build.FINGERPRINT);
        deviceInfoJson.put("hardware", Build.HARDWARE);
        deviceInfoJson.put("sdkLevel", Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 14) {
            deviceInfoJson.put("radio", Build.getRadioVersion());
        } else {
            deviceInfoJson.put("radio", Build.RADIO);
        }

        deviceInfoJson.put("sdCid", AppInfoUtils.getSdCid());
        deviceInfoJson.put("totalDiskSpace", AppInfoUtils.getTotalDiskSpace(ctx));
        deviceInfoJson.put("memSize", AppInfoUtils.getMemSize(ctx));
        deviceInfoJson.put("wifiMac", AppInfoUtils.getWifiMac());
        deviceInfoJson.put("btMac", AppInfoUtils.getBtMac());

        deviceInfoJson.put("imei", AppInfoUtils.getImei(ctx));
        deviceInfoJson.put("imsi", AppInfoUtils.getImsi(ctx));
        deviceInfoJson.put("cpuId", "");
        deviceInfoJson.put("maxCpuFrequency", AppInfoUtils.getMaxCpuFrequency());
        deviceInfoJson.put("minCpuFrequency", AppInfoUtils.getMinCpuFrequency());
        deviceInfoJson.put("cpuType", AppInfoUtils.getCpuType());
        deviceInfoJson.put("carrierName", AppInfoUtils.getCarrierName(ctx));

        deviceInfoJson.put("phoneNumber", AppInfoUtils.getPhoneNumber(ctx));
        StringBuilder sb = new StringBuilder();
        List<Sensor> sensorList = AppInfoUtils.getSensors(ctx);
        if (sensorList != null) {
            for (int i = 0; i < sensorList.size() && i < 10; i++) {
                Sensor sensor = sensorList.get(i);
                sb.append(sensor.getName() + ',' + sensor.getResolution() + ',' + sensor.getVendor()).append('@');
            }
        }
        if (sb.length() > 0)
            deviceInfoJson.put("sensors", sb.deleteCharAt(sb.length() - 1).toString());

        deviceInfoJson.put("buildInfo", AppInfoUtils.getBuildInfo());
        deviceInfoJson.put("macId", macId);
        deviceInfoJson.put("ipAddress", AppInfoUtils.getIpAddress());

        deviceInfoJson.put("model", Build.MODEL);
        deviceInfoJson.put("mobileCountryCode", AppInfoUtils.getMobileCountryCode(ctx));
        deviceInfoJson.put("mobileNetworkCode", AppInfoUtils.getMobileNetworkCode(ctx));
        deviceInfoJson.put("rearCameraFlashAvailable", AppInfoUtils.isRearCameraFlashAvailable(ctx));
        deviceInfoJson.put("isoCountryCode", AppInfoUtils.getIsoCountryCode(ctx));
        deviceInfoJson.put("canSendMail", true);
        deviceInfoJson.put("appBundleIdentifier", ctx.getPackageName());
        deviceInfoJson.put("platform", Build.MODEL);
        deviceInfoJson.put("deviceName", Build.DEVICE);
        deviceInfoJson.put("currentTime", JmaCommonUtils.getCurrentDateTime());

        deviceInfoJson.put("multiTouch", AppInfoUtils.isMultiTouch(ctx));
        deviceInfoJson.put("serial", Build.SERIAL);
        deviceInfoJson.put("simSerialNumber", AppInfoUtils.getSimSerialNumber(ctx));
        deviceInfoJson.put("physicalCpu", AppInfoUtils.getPhysicalCpu());
        deviceInfoJson.put("isRoot", AppInfoUtils.isRoot());
        // A null static value is sent as "".
        String technology = AppInfoUtils.technology;
        deviceInfoJson.put("technology", technology == null ? "" : technology);
        JSONObject appInfoJsonObject = AppInfoUtils.getAppInfo(ctx);
        deviceInfoJson.put("appCount", appInfoJsonObject.optString("appCount"));
        deviceInfoJson.put("appList", appInfoJsonObject.optString("appList"));
        JSONObject processJsonObject = AppInfoUtils.getProcessInfo(ctx, flag);
        deviceInfoJson.put("processCount", processJsonObject.optString("processCount"));
        deviceInfoJson.put("processList", processJsonObject.optString("processList"));

        return deviceInfoJson;
    }

    /**
     * 获取包含应用与进程信息的deviceinfo
     *
     * @param context
     * @throws JSONException
     */
    public static JSONObject getDeviceInfoWithProcesses(Context context) throws JSONException {
        // Produces the same key set as getLiteDeviceInfo, but fills appCount, appList,
        // processCount and processList from real data. Exceptions propagate, and addCommonParams
        // is not applied.
        JSONObject deviceInfoJson = new JSONObject();
        String macId = AppInfoUtils.getUuid(context);
        deviceInfoJson.put("deviceId", "");
        deviceInfoJson.put("client", "android");
        deviceInfoJson.put("clientVersion", AppInfoUtils.getAppVersion(context));
        deviceInfoJson.put("osVersion", Build.VERSION.RELEASE);
        deviceInfoJson.put("build", "" + AppInfoUtils.getBuildNumber(context));
        deviceInfoJson.put("screen", AppInfoUtils.getScreenInfo(context));
        deviceInfoJson.put("uuid", macId);
        deviceInfoJson.put("androidId", Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
        deviceInfoJson.put("openudid", "");
        deviceInfoJson.put("adid", "");
        deviceInfoJson.put("networkInfo", AppInfoUtils.getNetworkInfo(context));
        deviceInfoJson.put("frontCameraAvailable", AppInfoUtils.isFrontCameraAvailable());
        deviceInfoJson.put("rearCameraAvailable", AppInfoUtils.isRearCameraAvailable());
        deviceInfoJson.put("hasSDcard", AppInfoUtils.hasSdCard());
        deviceInfoJson.put("isQEmuDriverExist", AppInfoUtils.isQEmuDriverExist());
        deviceInfoJson.put("isPipeExist", AppInfoUtils.isPipeExist());
        deviceInfoJson.put("tags", Build.TAGS);
        deviceInfoJson.put("board", Build.BOARD);
        deviceInfoJson.put("bootloader", Build.BOOTLOADER);
        deviceInfoJson.put("device", Build.DEVICE);
        deviceInfoJson.put("display", Build.DISPLAY);
        deviceInfoJson.put("fingerprint", Build.FINGERPRINT);
        deviceInfoJson.put("hardware", Build.HARDWARE);
        deviceInfoJson.put("sdkLevel", Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 14) {
            deviceInfoJson.put("radio", Build.getRadioVersion());
        } else {
            deviceInfoJson.put("radio", Build.RADIO);
        }

        deviceInfoJson.put("sdCid", AppInfoUtils.getSdCid());
        deviceInfoJson.put("freeDiskSpace", AppInfoUtils.getFreeDiskSpace(context));
        deviceInfoJson.put("totalDiskSpace", AppInfoUtils.getTotalDiskSpace(context));
        deviceInfoJson.put("memSize", AppInfoUtils.getMemSize(context));
        deviceInfoJson.put("wifiMac", AppInfoUtils.getWifiMac());
        deviceInfoJson.put("btMac", AppInfoUtils.getBtMac());

        deviceInfoJson.put("imei", AppInfoUtils.getImei(context));
        deviceInfoJson.put("imsi", AppInfoUtils.getImsi(context));
        deviceInfoJson.put("cpuId", "");
        deviceInfoJson.put("maxCpuFrequency", AppInfoUtils.getMaxCpuFrequency());
        deviceInfoJson.put("minCpuFrequency", AppInfoUtils.getMinCpuFrequency());
        deviceInfoJson.put("cpuType", AppInfoUtils.getCpuType());
        deviceInfoJson.put("carrierName", AppInfoUtils.getCarrierName(context));

        deviceInfoJson.put("phoneNumber", AppInfoUtils.getPhoneNumber(context));
        StringBuilder sb = new StringBuilder();
        List<Sensor> sensorList = AppInfoUtils.getSensors(context);
        if (sensorList != null) {
            for (int i = 0; i < sensorList.size() && i < 10; i++) {
                Sensor sensor = sensorList.get(i);
                sb.append(sensor.getName() + ',' + sensor.getResolution() + ',' + sensor.getVendor()).append('@');
            }
        }
        if (sb.length() > 0)
            deviceInfoJson.put("sensors", sb.deleteCharAt(sb.length() - 1).toString());

        deviceInfoJson.put("buildInfo", AppInfoUtils.getBuildInfo());
        deviceInfoJson.put("macId", macId);
        deviceInfoJson.put("ipAddress", AppInfoUtils.getIpAddress());

        deviceInfoJson.put("model", Build.MODEL);
        deviceInfoJson.put("mobileCountryCode", AppInfoUtils.getMobileCountryCode(context));
        deviceInfoJson.put("mobileNetworkCode", AppInfoUtils.getMobileNetworkCode(context));
        deviceInfoJson.put("rearCameraFlashAvailable", AppInfoUtils.isRearCameraFlashAvailable(context));
        deviceInfoJson.put("isoCountryCode", AppInfoUtils.getIsoCountryCode(context));
        deviceInfoJson.put("canSendMail", true);
        deviceInfoJson.put("appBundleIdentifier", context.getPackageName());
        deviceInfoJson.put("platform", Build.MODEL);
        deviceInfoJson.put("deviceName", Build.DEVICE);
        deviceInfoJson.put("currentTime", JmaCommonUtils.getCurrentDateTime());

        deviceInfoJson.put("multiTouch", AppInfoUtils.isMultiTouch(context));
        deviceInfoJson.put("serial", Build.SERIAL);
        JSONObject batteryJsonObject = AppInfoUtils.getBatteryInfo();
        deviceInfoJson.put("present", batteryJsonObject.optBoolean("present"));
        deviceInfoJson.put("voltage", batteryJsonObject.optString("voltage"));
        deviceInfoJson.put("temperature", batteryJsonObject.optString("temperature"));
        deviceInfoJson.put("technology", batteryJsonObject.optString("technology"));
        deviceInfoJson.put("plugged", batteryJsonObject.optString("plugged"));
        deviceInfoJson.put("health", batteryJsonObject.optString("health"));
        deviceInfoJson.put("remainingBatteryLevel", batteryJsonObject.optString("level"));
        deviceInfoJson.put("batteryStatus", batteryJsonObject.optString("status"));
        deviceInfoJson.put("simSerialNumber", AppInfoUtils.getSimSerialNumber(context));
        deviceInfoJson.put("headphoneAttached", AppInfoUtils.isHeadphoneAttached(context));
        deviceInfoJson.put("physicalCpu", AppInfoUtils.getPhysicalCpu());
        deviceInfoJson.put("isRoot", AppInfoUtils.isRoot());
        deviceInfoJson.put("cpuFrequency", AppInfoUtils.getCpuFrequency());

        JSONObject appInfoJsonJSONObject = AppInfoUtils.getAppInfo(context);
        deviceInfoJson.put("appCount", appInfoJsonJSONObject.optString("appCount"));
        deviceInfoJson.put("appList", appInfoJsonJSONObject.optString("appList"));
        // Process collection is always requested here, unlike getFullDeviceInfo where the caller
        // chooses.
        JSONObject processJsonObject = AppInfoUtils.getProcessInfo(context, true);
        deviceInfoJson.put("processCount", processJsonObject.optString("processCount"));
        deviceInfoJson.put("processList", processJsonObject.optString("processList"));

        return deviceInfoJson;
    }

    /**
     * Get minimal device info
     *
     * @param context
     * @return minimal device info json obj
     * @throws JSONException if error occurs while building up the json obj
     */
    private static JSONObject getMinimalDeviceInfo(Context context) throws JSONException {
        // Produces the same fields as getDeviceInfo, but exceptions propagate and addCommonParams
        // is not applied.
        JSONObject minimalDeviceInfoJson = new JSONObject();

        minimalDeviceInfoJson.put("uuid", AppInfoUtils.getUuid(context));
        minimalDeviceInfoJson.put("androidId", Secure.getString(context.getContentResolver(), Secure.ANDROID_ID));
        minimalDeviceInfoJson.put("networkInfo", AppInfoUtils.getNetworkInfo(context));
        minimalDeviceInfoJson.put("freeDiskSpace", AppInfoUtils.getFreeDiskSpace(context));
        minimalDeviceInfoJson.put("ipAddress", AppInfoUtils.getIpAddress());
        minimalDeviceInfoJson.put("currentTime", JmaCommonUtils.getCurrentDateTime());

        JSONObject batteryJsonObject = AppInfoUtils.getBatteryInfo();
        minimalDeviceInfoJson.put("present", batteryJsonObject.optBoolean("present"));
        minimalDeviceInfoJson.put("voltage", batteryJsonObject.optString("voltage"));
        minimalDeviceInfoJson.put("temperature", batteryJsonObject.optString("temperature"));
        minimalDeviceInfoJson.put("plugged", batteryJsonObject.optString("plugged"));
        minimalDeviceInfoJson.put("health", batteryJsonObject.optString("health"));
        minimalDeviceInfoJson.put("remainingBatteryLevel", batteryJsonObject.optString("level"));
        minimalDeviceInfoJson.put("batteryStatus", batteryJsonObject.optString("status"));
        minimalDeviceInfoJson.put("headphoneAttached", AppInfoUtils.isHeadphoneAttached(context));
        minimalDeviceInfoJson.put("cpuFrequency", AppInfoUtils.getCpuFrequency());

        return minimalDeviceInfoJson;
    }
}
