/*
 * Sets up the JMA reporting API and sends an app start report and two fire-eye reports.
 * initJmaAndReportAppStart builds its parameters from configuration properties and the device
 * UUID, creates the API, then reports the app start. Each fire-eye method sends the device UUID, a
 * fixed app key and the current location.
 */
package com.weltetia.common.utils;

import com.zaltaro.apifactory.JMA;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.Configuration;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JmaReportUtil {
    public static void initJmaAndReportAppStart() {
        String unionId = Configuration.getProperty("unionId");
        String partner = Configuration.getProperty("partner");
        String subunionId = Configuration.getProperty("subunionId");
        HashMap params = new HashMap();
        String deviceUuid = StatisticsReportUtil.readDeviceUUID();
        params.put("devicecode", deviceUuid);
        params.put("unionid", unionId);
        params.put("subunionid", subunionId);
        params.put("partner", partner);
        // The reporting library's own logging is turned on only when the app's info-level logging
        // is on.
        if (Log.I) {
            JMA.enableLogable();
        }
        JMA.createApi(JdSdk.getInstance().getApplication(), params);
        // Any exception while building or sending the start event is swallowed and never reaches
        // the caller.
        try {
            JSONObject event = new JSONObject();
            event.put("devicecode", deviceUuid);
            event.put("uid", LoginUserBase.getLoginUserName());
            event.put("eventid", "SAppStart");
            JMA.reportAppStart(event);
        } catch (Exception unused) {
        }
    }

    public static void reportFireEyeFirst() {
        if (Log.D) {
            Log.d("FireEyeUtils", "reportFireEyeF");
        }
        JSONObject report = new JSONObject();
        try {
            report.put("devicecode", StatisticsReportUtil.readDeviceUUID());
            report.put("appkey", "YOUR_FIRE_EYE_APP_KEY_FIRST");
            // gisinfo joins longitude and latitude with an underscore, so 116.4 and 39.9 give
            // "116.4_39.9". Only JSONException is caught, so other exceptions from the report call
            // propagate.
            report.put("gisinfo", LocManager.longi + "_" + LocManager.lati);
            JMA.reportFireEyeFir(report);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportFireEyeSecond() {
        if (Log.D) {
            Log.d("FireEyeUtils", "reportFireEyeS");
        }
        JSONObject report = new JSONObject();
        try {
            report.put("devicecode", StatisticsReportUtil.readDeviceUUID());
            report.put("appkey", "YOUR_FIRE_EYE_APP_KEY_SECOND");
            // Same payload as reportFireEyeFirst except for the app key and the report call.
            report.put("gisinfo", LocManager.longi + "_" + LocManager.lati);
            JMA.reportFireEyeSec(report);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
