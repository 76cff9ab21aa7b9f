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
    /**
     * Creates the JMA API with the device code and channel ids from Configuration, then reports an
     * app-start event.
     */
    public static void initJmaAndReportAppStart() {
        String property = Configuration.getProperty("unionId");
        String property2 = Configuration.getProperty("partner");
        String property3 = Configuration.getProperty("subunionId");
        HashMap hashMap = new HashMap();
        String readDeviceUUID = StatisticsReportUtil.readDeviceUUID();
        hashMap.put("devicecode", readDeviceUUID);
        hashMap.put("unionid", property);
        hashMap.put("subunionid", property3);
        hashMap.put("partner", property2);
        if (Log.I) {
            JMA.enableLogable();
        }
        JMA.createApi(JdSdk.getInstance().getApplication(), hashMap);
        // A failed JSON build or report is ignored, and startup goes on without the app-start
        // event.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("devicecode", readDeviceUUID);
            jSONObject.put("uid", LoginUserBase.getLoginUserName());
            jSONObject.put("eventid", "SAppStart");
            JMA.reportAppStart(jSONObject);
        } catch (Exception unused) {
        }
    }

    /**
     * The two fire-eye reports differ only in the app key and the JMA method called.
     */
    public static void reportFireEyeFirst() {
        if (Log.D) {
            Log.d("FireEyeUtils", "reportFireEyeF");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("devicecode", StatisticsReportUtil.readDeviceUUID());
            jSONObject.put("appkey", "YOUR_FIRE_EYE_APP_KEY_FIRST");
            // gisinfo is longi and lati joined by an underscore.
            jSONObject.put("gisinfo", LocManager.longi + "_" + LocManager.lati);
            JMA.reportFireEyeFir(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportFireEyeSecond() {
        if (Log.D) {
            Log.d("FireEyeUtils", "reportFireEyeS");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("devicecode", StatisticsReportUtil.readDeviceUUID());
            jSONObject.put("appkey", "YOUR_FIRE_EYE_APP_KEY_SECOND");
            jSONObject.put("gisinfo", LocManager.longi + "_" + LocManager.lati);
            JMA.reportFireEyeSec(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
