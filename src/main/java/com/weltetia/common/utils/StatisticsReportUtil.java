/*
 * Supplies device and version fields for statistics reports, either as a URL-encoded query string
 * or as JSON text. The device and cart UUIDs are each read in three tiers: the static field, then
 * the preference, then a new random value written back. This way one value lasts across launches.
 * The synchronized methods stop two threads from generating different values at once.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.jdsdk.JdSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * 统计上报用的设备与版本信息；设备 UUID 首次生成后保存在偏好设置中
 */
public class StatisticsReportUtil {

    private static final String KEY_DEVICE_UUID = "uuid";
    private static final String KEY_CART_UUID = "cartUUID";

    private static String deviceUUID;
    private static String cartUUID;

    private static Context context() {
        return JdSdk.getInstance().getApplication();
    }

    /**
     * 设备 UUID：ANDROID_ID 加随机部分，生成一次后不再变化
     */
    public static synchronized String readDeviceUUID() {
        if (TextUtils.isEmpty(deviceUUID)) {
            deviceUUID = genarateDeviceUUID(context());
        }
        return deviceUUID;
    }

    /**
     * A stored preference always wins over generation, so the value stays fixed even if the device
     * id later changes. With device id "abc", the result is "abc-" followed by 32 hex digits; with
     * no id, it is the 32 hex digits alone.
     */
    public static synchronized String genarateDeviceUUID(Context context) {
        String uuid = CommonUtil.getStringFromPreference(KEY_DEVICE_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            String androidId = CommonUtil.getDeviceId(context);
            uuid = (TextUtils.isEmpty(androidId) ? "" : androidId + "-") + UUID.randomUUID().toString().replace("-", "");
            CommonUtil.putStringToPreference(KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * 未登录购物车使用的 UUID
     */
    public static synchronized String readCartUUID() {
        if (TextUtils.isEmpty(cartUUID)) {
            cartUUID = CommonUtil.getStringFromPreference(KEY_CART_UUID, null);
            if (TextUtils.isEmpty(cartUUID)) {
                // Dashes are kept here, so the cart UUID has the standard 36 characters, unlike
                // the device UUID.
                cartUUID = UUID.randomUUID().toString();
                CommonUtil.putStringToPreference(KEY_CART_UUID, cartUUID);
            }
        }
        return cartUUID;
    }

    public static String getSoftwareVersionName() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version name is reported as an empty string.
            return "";
        }
    }

    public static int getSoftwareVersionCode() {
        return CommonUtil.getSoftwareVersionCode(context());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 请求附带的公共参数，形如 uuid=..&clientVersion=..；withModel 为 false 时不带机型与品牌
     */
    public static String getReportString(boolean withModel) {
        // With withModel false, the result is
        // uuid=…&clientVersion=…&build=…&client=android&osVersion=…; true adds d_model and d_brand
        // at the end.
        StringBuilder builder = new StringBuilder();
        append(builder, "uuid", readDeviceUUID());
        append(builder, "clientVersion", getSoftwareVersionName());
        append(builder, "build", String.valueOf(getSoftwareVersionCode()));
        append(builder, "client", "android");
        append(builder, "osVersion", Build.VERSION.RELEASE);
        if (withModel) {
            append(builder, "d_model", getModel());
            append(builder, "d_brand", getBrand());
        }
        return builder.toString();
    }

    private static void append(StringBuilder builder, String key, String value) {
        // '&' goes only between pairs, never before the first one.
        if (builder.length() > 0) {
            builder.append('&');
        }
        try {
            // A null value becomes empty. Values are URL-encoded, so a model such as "Pixel 7" is
            // sent as "Pixel+7".
            builder.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch only keeps the
            // key with an empty value.
            builder.append(key).append('=');
        }
    }

    /**
     * 设备信息的 JSON 文本
     */
    public static String getDeviceInfoStr() {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", readDeviceUUID());
            json.put("clientVersion", getSoftwareVersionName());
            // build is a JSON number here, while the query string carries it as text.
            json.put("build", getSoftwareVersionCode());
            json.put("client", "android");
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("d_model", getModel());
            json.put("d_brand", getBrand());
        } catch (JSONException e) {
            // Any JSON failure returns the empty object "{}" rather than partial fields.
            return "{}";
        }
        return json.toString();
    }
}
