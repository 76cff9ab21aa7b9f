/*
 * Reads config strings sent by the server, preferring this run's in-memory map over the saved
 * preference, and derives feature switches from them. The two switch readers disagree on a missing
 * key: getKeySwitchState is off unless the value is "1", while getKeySwitchState2 is on unless it
 * is "0". Config request outcomes of either enum type are reported as analytics events in one
 * shared format.
 */
package com.weltetia.common.runTimeConfig;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;

/**
 * 服务端下发的运行时配置（serverConfig 的各项以字符串存入偏好设置，并缓存在 sServerConfigHashMap）。
 * 功能开关 get(id) 读取配置项 "switch_" + id，值为 "1" 时打开。
 */
public class ConfigUtil {

    private static final String TAG = "ConfigUtil";

    /** 本次运行收到的服务端配置 */
    public static final HashMap<String, String> sServerConfigHashMap = new HashMap<String, String>();

    /**
     * 服务端配置读写异常的类型
     */
    public enum ExceptionType {
        TYPE_REQUEST_ERROR,
        TYPE_SP_IO_EXCEPTION
    }

    /**
     * 服务端配置请求结果的上报类型
     */
    public enum ServerConfigReportType {
        SUCCESS,
        REQUEST_ERROR
    }

    /**
     * 先取本次收到的配置，再取偏好设置中保存的
     */
    public static String getStringFromPreference(String key, String defValue) {
        String value;
        // Locks on the map itself, so any code writing sServerConfigHashMap must take the same
        // lock.
        synchronized (sServerConfigHashMap) {
            value = sServerConfigHashMap.get(key);
        }
        // Only a missing key falls through; a key mapped to "" returns "", and the preference is
        // not read.
        if (value == null) {
            value = CommonUtil.getStringFromPreference(key, defValue);
        }
        return value;
    }

    public static String getStringFromPreference(String key) {
        return getStringFromPreference(key, "");
    }

    /**
     * 值为 "1" 时打开，未下发时关闭
     */
    public static boolean getKeySwitchState(String key) {
        // Example: a missing key gives "0", so false; a value of "true" is also false.
        return "1".equals(getStringFromPreference(key, "0"));
    }

    /**
     * 值为 "0" 时关闭，未下发时打开
     */
    public static boolean getKeySwitchState2(String key) {
        // Example: a missing key gives "1", so true; a value of "2" is also true.
        return !"0".equals(getStringFromPreference(key, "1"));
    }

    /**
     * 按编号的功能开关
     */
    public static boolean get(int id) {
        // Example: get(12) reads "switch_12".
        return getKeySwitchState("switch_" + id);
    }

    public static void serverConfigExceptionReport(ExceptionType type, String url, String errorCode, String source) {
        report(type.name(), url, errorCode, source);
    }

    public static void serverConfigExceptionReport(ServerConfigReportType type, String url, String errorCode, String source) {
        report(type.name(), url, errorCode, source);
    }

    private static void report(String type, String url, String errorCode, String source) {
        // Example: SUCCESS with a null errorCode and url "u" gives "SUCCESS__u".
        String param = type + "_" + (TextUtils.isEmpty(errorCode) ? "" : errorCode) + "_" + (TextUtils.isEmpty(url) ? "" : url);
        if (Log.D) {
            Log.d(TAG, "serverConfig report " + source + ": " + param);
        }
        // The event id is the source followed by "_Report".
        JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), source + "_Report", param);
    }
}
