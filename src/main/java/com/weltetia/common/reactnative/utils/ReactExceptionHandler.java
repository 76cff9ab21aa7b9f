/*
 * Sends the same encrypted exception report as the React Native upload module, but from native
 * code. When the shared "reportLog" switch reads as true, handleException builds the JSON report
 * from the date, the versions and a trimmed device name, DES-encrypts it and queues an "elUpload"
 * request on the given activity's asynchronous pool. The listener only parses and discards the
 * response, so callers get no result and failures are only printed.
 */
package com.weltetia.common.reactnative.utils;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.config.Configuration;
import com.weltetia.common.reactnative.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.secure.DesUtil;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.util.Date;

public class ReactExceptionHandler {
    public static void handleException(final BaseActivity activity,
                                       final String desc) {

        // Only a value Boolean.valueOf reads as true, such as "true" in any letter case, lets the
        // report go out. Absent, empty or other values return silently.
        String needLog = JDReactNativeSharedDataModule.getData("reportLog");
        if (TextUtils.isEmpty(needLog)) {
            return;
        }

        if (!TextUtils.isEmpty(needLog) && !Boolean.valueOf(needLog)) {
            return;
        }
        String phoneModel = "";
        String brand = "";
        String version = "";
        // A failure here leaves brand, model or date empty rather than stopping the report.
        try {
            brand = spilitSubString(Build.MANUFACTURER, 12).replaceAll(" ", "");
            phoneModel = spilitSubString(Build.MODEL, 12).replaceAll(" ", "");

            Date time = new Date();
            // getYear counts from 1900 and getMonth from zero, hence the adjustments; the
            // resulting date has no zero padding.
            int year = time.getYear() + 1900;
            int month = time.getMonth() + 1;
            int day = time.getDate();

            version = "" + year + "-" + month + "-" + day;
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        // Only desc is escaped, via JSONObject.quote; a null desc is sent as the quoted string
        // "null".
        String jsonContent = "{   \"title\" : \"nanjing exception log\",\n   "
                + "\"type\" : \"exception\",\n   \"report_time\" "
                + ": \"" + version + "\",\n   \"report_ts\" : " + System.currentTimeMillis()
                +",\n   \"client\" : \"android\",\n   \"appv\" : \""
                + StatisticsReportUtil.getSoftwareVersionName()
                + "\",\n   \"osv\" : \"" + Build.VERSION.RELEASE + "\",\n   \"devices\" : \""
                + brand + " " + phoneModel + "\",\n   \"exception_desc\" : "
                + JSONObject.quote(String.valueOf(desc)) + "\n}";

        String content = DesUtil.encrypt(jsonContent, "YOUR_DES_KEY");

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("elUpload");
        httpSetting.putJsonParam("data", content);
        httpSetting.setEffect(0);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams params) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                try {
                    response.getJSONObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(HttpError error) {
                String err = error.getMessage();
                if (TextUtils.isEmpty(err)) ;
            }
        });
        // activity must be non-null; the request is queued on its own pool and runs
        // asynchronously.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Keeps at most the first max characters; null or shorter input comes back unchanged.
     */
    private static String spilitSubString(String s, int max) {
        try {
            if (s != null && s.length() > max) {
                s = s.substring(0, max);
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
        return s;
    }
}
