/*
 * Sends activation reports, monitor results and event reports, each to a beta or production host
 * chosen by TrackConfig.isBeta(). reportFireEye reads appkey, devicecode and jdfireeye2 from the
 * caller's JSON and decides whether to send. If it sends, it marks the appkey in reportedAppkeys,
 * fires a monitor record, and then sends a ReportRequest. Repeat sends are blocked by this
 * in-memory table and by a persisted per-appkey flag read through CommonUtils. A device-code
 * mismatch against the saved uuid bypasses both checks. reportEvent works apart from this state.
 */
package com.zaltaro.apifactory.fireeye;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.zaltaro.apifactory.config.TrackConfig;
import com.zaltaro.apifactory.fireeye.listener.FireeyeCallback;
import com.zaltaro.apifactory.utils.CommonUtils;
import com.zaltaro.apifactory.utils.DeviceUtils;
import com.zaltaro.apifactory.utils.EncryptUtils;
import com.zaltaro.apifactory.utils.LogUtil;
import com.zaltaro.basic.net.HttpRequest;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火眼数据上报
 */
public class FireEye {

    private static final String TAG = "JmaFire.FireEye";
    /**
     * Holds the appkeys sent in this process. Entries are only added, never removed. optString
     * never returns null, so this Hashtable never gets the null key it would reject.
     */
    private static Hashtable reportedAppkeys = new Hashtable();

    public static void reportFireEye(JSONObject jsonObject) {
        reportFireEye(jsonObject, null);
    }

    /**
     * 内部上报火眼
     *
     * @param fireEyeCallback 选填回调
     */
    public static void reportFireEye(JSONObject jsonObject, final FireeyeCallback fireEyeCallback) {
        if (jsonObject == null)
            return;

        final String appKey = jsonObject.optString("appkey");
        final String deviceCode = jsonObject.optString("devicecode");
        final String jdFireEye2 = jsonObject.optString("jdfireeye2");
        
        // This compares the device code stored before this call. The incoming devicecode is
        // written only further down.
        boolean isUuidError = isUuidMismatch(TrackConfig.getDeviceCode(), jdFireEye2);

        // A mismatch skips both checks below, so the report is sent even for an appkey that is
        // empty or was already reported.
        if (!isUuidError) {
            // When the persisted flag for this appkey is already set, the callback succeeds at
            // once and no request is made.
            if (CommonUtils.getBoolean(appKey, false)) {
                if (fireEyeCallback != null) {
                    fireEyeCallback.onSuccess();
                }
                return;
            }
            if (shouldSkipReport(appKey)) {
                return;
            }
        }

        // 传入了devicecode时更新本地设备码
        if (!TextUtils.isEmpty(deviceCode)) {
            TrackConfig.setDeviceCode(deviceCode);
        }

        final long startTime = System.currentTimeMillis();

        // The appkey is marked before the request goes out. A repeat call made while it is in
        // flight is skipped unless a uuid mismatch forces it.
        reportedAppkeys.put(appKey,true);

        // Sends a monitor record with code 88888 and zero elapsed time ahead of the real request,
        // but only when monitoring is enabled.
        reportDefaultResult(appKey);

        String url = TrackConfig.isBeta() ? "https://beta-cpaact.sdk.example/active" : "https://cpaactive.sdk.example/active";

        HttpRequest request = new ReportRequest(url, jdFireEye2, jsonObject);
        // Response handling and any callback invocation live in this listener, which gets the
        // start time.
        request.setListener(new ReportResponseListener(startTime, appKey, jdFireEye2, fireEyeCallback));
        request.setTimeout(60000);
        request.setTag("reportFireEye1." + appKey + "." + System.currentTimeMillis());
        request.execute();
    }


    /**
     * Returns true only when jdfireeye2 is "2", a local device code exists, and either save_uuid
     * is empty or its Base64-decoded text differs from the device code. A decode failure is
     * swallowed and counts as a match.
     */
    private static boolean isUuidMismatch(String deviceCode, String jdfireeye2) {
        // 与本地保存的uuid比对设备码
        if (TextUtils.equals("2", jdfireeye2) && !TextUtils.isEmpty(deviceCode)) {
            String uuid = CommonUtils.getString("save_uuid");
            if (TextUtils.isEmpty(uuid)) {
                return true;
            }
            try {
                String str = new String(Base64.decode(uuid.getBytes(), Base64.NO_WRAP));
                if (!TextUtils.equals(deviceCode, str)) {
                    return true;
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    private static boolean shouldSkipReport(String appKey) {
        // 空appKey或已上报过的appKey不再上报
        boolean hasReport;
        if (TextUtils.isEmpty(appKey)) {
            hasReport = true;
        } else {
            // For example, after one call for appkey "A" the table holds A→true, so a second call
            // returns true without reading the persisted flag.
            Boolean isReport = (Boolean) reportedAppkeys.get(appKey);
            if (isReport != null && isReport) {
                hasReport = true;
            } else {
                if (CommonUtils.getBoolean(appKey, false)) {//判断此key是否已记录上报
                    hasReport = true;
                } else {
                    hasReport = false;
                }
            }
        }
        return hasReport;
    }

    /**
     * 上报默认结果
     */
    private static void reportDefaultResult(String appKey) {
        reportMonitor(appKey, "88888", 0);
    }

    /**
     * 上报结果数据埋点监测
     */
    static void reportMonitor(String appKey, String code, long elapseTime) {
        if (TrackConfig.isMonitorEnabled()) {
            String reportUrl;
            if (TrackConfig.isBeta()) {
                reportUrl = "https://beta-cpaact.sdk.example/active_monitor";
            } else {
                reportUrl = "https://cpaactive.sdk.example/active_monitor";
            }

            HttpRequest request = new com.zaltaro.apifactory.fireeye.MonitorRequest(reportUrl, appKey, code, elapseTime);
            request.setTag("reportFireEyeResult." + System.currentTimeMillis());
            request.execute();
        }
    }

    /**
     * Combines device and channel fields from TrackConfig with the given code and elapsed time.
     * The JSON is logged only in debug mode.
     */
    private static JSONObject buildResultJson(String appKey, String code, long elapseTime) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("osversion", android.os.Build.VERSION.RELEASE);//操作系统版本
        jsonObject.put("unionId", TrackConfig.getUnionId());
        jsonObject.put("subunionId", TrackConfig.getSubunionId());
        jsonObject.put("devicecode", TrackConfig.getDeviceCode());

        jsonObject.put("appkey", appKey);
        jsonObject.put("code", code);
        jsonObject.put("elapsetime", elapseTime);

       if(LogUtil.isDebug) LogUtil.d(TAG, "FireEye." + jsonObject.toString());
        return jsonObject;
    }

    /**
     * Builds the body through EventPayloadBuilder and returns the object that EncryptUtils.encrypt
     * produces from it.
     */
    private static JSONObject buildEncryptedPayload(JSONObject jsonObject, String apiName, String appkey) throws JSONException {
        JSONObject JSFBodyObject = EventPayloadBuilder.build(TrackConfig.context, jsonObject, apiName, appkey);
        JSONObject encryptedJsonObject = EncryptUtils.encrypt(TrackConfig.context, JSFBodyObject);
       if(LogUtil.isDebug) LogUtil.d(TAG, "FireEye." + encryptedJsonObject.toString());
        return encryptedJsonObject;
    }


    /**
     * 上报事服数据
     */
    public static void reportEvent(String eventCode, String appKey, String gisInfo, JSONObject jsonObject) {
        // Nothing is sent without both an event code and an appkey. gisInfo and jsonObject are
        // passed on as given.
        if (TextUtils.isEmpty(eventCode)||TextUtils.isEmpty(appKey)){
            return;
        }
        String reportUrl;
        if (TrackConfig.isBeta()) {
            reportUrl = "https://beta-fireye.sdk.example/event/reportEvent";
        } else {
            reportUrl = "https://fireye.sdk.example/event/reportEvent";
        }

        HttpRequest request = new EventRequest(reportUrl, eventCode, appKey, gisInfo, jsonObject);
        request.setTimeout(60000);
        request.setTag("ReportEvent.." + System.currentTimeMillis());
        request.execute();
    }

    // 构建事服请求所需参数
    private static JSONObject buildActionPayload(String eventCode, String appkey, String gisInfo, JSONObject actionargs) throws JSONException {
        JSONObject actionObject = new JSONObject();

        actionObject.put("action", eventCode);
        actionObject.put("appkey", appkey);
        actionObject.put("gisinfo", gisInfo);
        actionObject.put("union", TrackConfig.getUnionId());
        actionObject.put("channel", TrackConfig.getSubunionId());
        actionObject.put("devicecode", TrackConfig.getDeviceCode());

        // A null actionargs gives four empty strings. Otherwise optString gives an empty string
        // for any missing key, so all four keys are always present.
        if (actionargs != null) {
            actionObject.put("actionarg1", actionargs.optString("actionarg1"));
            actionObject.put("actionarg2", actionargs.optString("actionarg2"));
            actionObject.put("actionarg3", actionargs.optString("actionarg3"));
            actionObject.put("actionarg4", actionargs.optString("actionarg4"));
        } else {
            actionObject.put("actionarg1", "");
            actionObject.put("actionarg2", "");
            actionObject.put("actionarg3", "");
            actionObject.put("actionarg4", "");
        }

        actionObject.put("currenttime", CommonUtils.getCurrentTime());

        actionObject.put("sdkversion", "2.1.8");
        actionObject.put("osversion", android.os.Build.VERSION.RELEASE);
        actionObject.put("appversion", DeviceUtils.getAppVersion(TrackConfig.context));
        actionObject.put("clientos", "android");
        actionObject.put("idfa", "");
        actionObject.put("brand", android.os.Build.BRAND);
        actionObject.put("model", android.os.Build.MODEL);

        actionObject.put("originalsubunionId", DeviceUtils.getOriginalSubunionId());
        actionObject.put("imei", DeviceUtils.getImei(TrackConfig.context));
        actionObject.put("imsi", DeviceUtils.getImsi(TrackConfig.context));
        actionObject.put("networkinfo", DeviceUtils.getNetworkInfo(TrackConfig.context));
        actionObject.put("mac", DeviceUtils.getMac());

        // 加密部分
        if (LogUtil.isDebug) LogUtil.d("FireeyeUtils", "FireEye." + actionObject.toString());

        // Only the encrypted object is returned. The plain one is logged first, and only in debug
        // mode.
        JSONObject encryptedJsonObject = EncryptUtils.encrypt(TrackConfig.context, actionObject);
        if (LogUtil.isDebug) LogUtil.d(TAG, "encryptedJsonObject." + encryptedJsonObject.toString());
        return encryptedJsonObject;
    }
}
