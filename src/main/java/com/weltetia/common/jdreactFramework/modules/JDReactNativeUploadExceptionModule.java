/*
 * Reports a JavaScript-side exception description to a server. uploadException checks the shared
 * "reportLog" switch, builds a JSON report from the date, app and OS versions and a shortened
 * device name, DES-encrypts it and queues an "elUpload" request on the shared asynchronous HTTP
 * pool. The HTTP listener later answers JS through at most one of the two callbacks: the response
 * JSON text on success, or an error code otherwise. spilitSubString trims the device strings
 * before they go into the report.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

import java.util.Date;

public class JDReactNativeUploadExceptionModule extends ReactContextBaseJavaModule {

    static final String TAG = JDReactNativeUploadExceptionModule.class.getSimpleName();

    private static final String FETCH_DATA_DESC = "desc";

    /**
     * Used both as the HTTP effect value and as the code passed to errorCallback when the request
     * cannot be built or the response cannot be parsed.
     */
    private static final int NORMAL_ERROR_CODE = 0;

    public JDReactNativeUploadExceptionModule(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JDReactNativeUploadExceptionModule";
    }

    @ReactMethod
    public void uploadException(ReadableMap options, final Callback successCallback, final Callback errorCallback) {

        // Any missing argument ends the call without invoking either callback, so JS gets no
        // reply.
        if (options == null || successCallback == null || errorCallback == null) {
            Log.e(TAG, "parameters are invalid!!");
            return;
        }

        // Reporting is opt-in. An absent or empty value returns silently, and so does anything
        // Boolean.valueOf does not read as true: "TRUE" proceeds, while "yes" or "1" stops.
        // Neither callback fires on these returns.
        String needLog = JDReactNativeSharedDataModule.getData("reportLog");
        if (TextUtils.isEmpty(needLog)) {
            return;
        }

        if (!TextUtils.isEmpty(needLog) && !Boolean.valueOf(needLog)) {
            return;
        }

        String desc = options.getString(FETCH_DATA_DESC);

        String phoneModel = "";
        String brand = "";

        String version = "";

        // An exception here leaves the fields not yet set as empty strings, so the report still
        // goes out with blanks.
        try {
            brand = spilitSubString(Build.MANUFACTURER, 12).replaceAll(" ", "");
            phoneModel = spilitSubString(Build.MODEL, 12).replaceAll(" ", "");

            Date time = new Date();
            // Date.getYear counts from 1900 and getMonth from zero, hence the corrections. Month
            // and day are not zero-padded, so month 3 and day 7 end the string with "-3-7".
            int year = time.getYear() + 1900;
            int month = time.getMonth() + 1;
            int day = time.getDate();

            version = "" + year + "-" + month + "-" + day;
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        try {

            // The JSON is assembled by concatenation, so only desc is escaped, through
            // JSONObject.quote. A null desc is sent as the quoted string "null".
            String jsonContent = "{   \"title\" : \"nanjing exception log\",\n   "
                    + "\"type\" : \"exception\",\n   \"report_time\" "
                    + ": \"" + version + "\",\n   \"report_ts\" : " + System.currentTimeMillis()
                    +",\n   \"client\" : \"android\",\n   \"appv\" : \""
                    + StatisticsReportUtil.getSoftwareVersionName()
                    + "\",\n   \"osv\" : \"" + Build.VERSION.RELEASE + "\",\n   \"devices\" : \""
                    + brand + " " + phoneModel + "\",\n   \"exception_desc\" : "
                    + JSONObject.quote(String.valueOf(desc)) + "\n}";

            // The whole JSON text is encrypted with a fixed key string and sent as the single
            // "data" parameter.
            String content = DesUtil.encrypt(jsonContent, "YOUR_DES_KEY");

            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getVirtualHost());
            httpSetting.setFunctionId("elUpload");
            httpSetting.putJsonParam("data", content);

            httpSetting.setEffect(NORMAL_ERROR_CODE);
            httpSetting.setNotifyUser(false);
            httpSetting.setListener(new OnAllListener() {

                @Override
                public void onStart() {
                    Log.d(TAG, "Http onStart");
                }

                @Override
                public void onProgress(int max, int progress) {
                    Log.e(TAG, "Http onProgress");
                }

                @Override
                public void onEnd(HttpResponse http) {
                    JSONObjectProxy result;
                    Log.d(TAG, "Http onEnd");

                    try {
                        // A body that is not JSON sends 0 to errorCallback and returns, so
                        // successCallback is never reached.
                        result = http.getJSONObject();
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCallback.invoke(NORMAL_ERROR_CODE);
                        return;
                    }

                    successCallback.invoke(result.toString());
                }

                @Override
                public void onError(HttpError error) {
                    Log.d(TAG, "Http onError");
                    errorCallback.invoke(error.getErrorCode());
                }
            });
            // The request runs asynchronously; this method returns before either callback fires.
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures while encrypting or building the request also report code 0 to JS.
            errorCallback.invoke(NORMAL_ERROR_CODE);
        }
    }

    /**
     * Keeps the first max characters, so a 15-character model keeps 12. Null or shorter input
     * comes back unchanged. The caller strips spaces after truncating, so results can be shorter
     * than max.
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
