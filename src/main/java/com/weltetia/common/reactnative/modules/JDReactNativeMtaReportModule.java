/*
 * Forwards analytics calls from React Native pages to the native reporting libraries.
 * sendClickData builds a ClickInterfaceParam from the map, adding the static location from
 * LocManager and the logged-in user name, and sends it with JDMaInterface. sendCommonData and
 * sendPvData pass string fields unchanged to JDMtaUtils and then log them. Each method ignores a
 * null map.
 */
package com.weltetia.common.reactnative.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.secure.DesUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.minterface.ClickInterfaceParam;

/**
 *
 * RN页面MTA埋点上报
 */
public class JDReactNativeMtaReportModule extends ReactContextBaseJavaModule {

    private final static String TAG = JDReactNativeMtaReportModule.class.getSimpleName();

    public JDReactNativeMtaReportModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "JDReactNativeMtaReportModule";
    }

    /** 页面点击事件.
     *
     * @param clickParam ClickInterfaceParam
     */
    @ReactMethod
    public void sendClickData(ReadableMap clickParam) {
        if(clickParam != null) {
            // Its return value is ignored here, but the call comes before the static
            // JDMtaUtils.maInitCommonInfo is read at the send.
            JDMtaUtils.getMaInitCommonInfo(getReactApplicationContext());
            String pageClassName = clickParam.getString("pageClassName");    // 页面标识
            ClickInterfaceParam baseParam = new ClickInterfaceParam();
            // The coordinates come from static LocManager fields and are turned into text by
            // concatenation; for example 39.9 becomes "39.9".
            baseParam.lat = "" + LocManager.lati;
            baseParam.lon = "" + LocManager.longi;

            String event_func = clickParam.getString("event_func");
            // A null or empty event_func is reported as "onClick".
            if(!TextUtils.isEmpty(event_func)) {
                baseParam.event_func = event_func;
            } else {
                baseParam.event_func = "onClick";
            }

            baseParam.event_id = clickParam.getString("eventId");           // 事件ID

            String eventId = clickParam.getString("eventId");
            baseParam.event_param = clickParam.getString("eventParam");          // 事件参数

            baseParam.click_ts = JDMtaUtils.getCurrentMicrosecond();

            baseParam.page_name = pageClassName;

            baseParam.page_param = clickParam.getString("pageParam");

            // For the event id "Search_Searchthi" the user name is encrypted with DesUtil before
            // being sent as pin. Every other event sends the plain login user name.
            if (eventId != null && eventId.equals("Search_Searchthi")) {
                baseParam.pin = DesUtil.encrypt(LoginUserBase.getLoginUserName(), "DES_KEY_PLACEHOLDER");
            } else {
                baseParam.pin = LoginUserBase.getLoginUserName();
            }

            String nextPageClassName = clickParam.getString("nextPageClassName");
            if (nextPageClassName != null) {
                // Any next page name ending in ProductDetailNewActivity is replaced by the fixed
                // ProductDetailNewLastActivity class name. A null name leaves next_page_name
                // unset.
                if (nextPageClassName.endsWith("ProductDetailNewActivity")) {
                    nextPageClassName = "com.weltetia.app.mall.product.ProductDetailNewLastActivity";
                }
                baseParam.next_page_name = nextPageClassName;
            }
            JDMaInterface.sendClickData(getReactApplicationContext(), JDMtaUtils.maInitCommonInfo, baseParam);
        }
    }

    /**
     * 上报通用埋点入口
     * @param reportData
     */
    @ReactMethod
    public void sendCommonData(ReadableMap reportData) {
        if(reportData != null) {
            // The nine strings are passed by position, so their order must match the parameters of
            // JDMtaUtils.sendCommonData.
            JDMtaUtils.sendCommonData(getReactApplicationContext(),
                    reportData.getString("event_id"),
                    reportData.getString("event_param"),
                    reportData.getString("event_func"),
                    reportData.getString("page"),
                    reportData.getString("page_param"),
                    reportData.getString("next_class_name"),
                    reportData.getString("next_page_param"),
                    reportData.getString("page_id"),
                    reportData.getString("shop_id"));

            // The log reads each key a second time instead of reusing the values sent above.
            Log.d(TAG, "Send mta common buried data :   event_id=>" + reportData.getString("event_id") +
                    " event_param=>" + reportData.getString("event_param") +
                    " event_func=>" + reportData.getString("event_func") +
                    " page=>" + reportData.getString("page") +
                    " page_param=>" + reportData.getString("page_param") +
                    " next_class_name=>" + reportData.getString("next_class_name") +
                    " next_page_param=>" + reportData.getString("next_page_param") +
                    " page_id=>" + reportData.getString("page_id") +
                    " shop_id=>" + reportData.getString("shop_id"));
        }
    }

    /**
     * 上报pv埋点入口
     * @param reportData
     */
    @ReactMethod
    public void sendPvData(ReadableMap reportData) {
        if(reportData != null) {
            // The page view passes page, page_param, page_id and shop_id by position to
            // JDMtaUtils.sendPagePv.
            JDMtaUtils.sendPagePv(getReactApplicationContext(), reportData.getString("page"),
                    reportData.getString("page_param"),
                    reportData.getString("page_id"),
                    reportData.getString("shop_id"));

            Log.d(TAG, "Send mta pv buried data :   page=>" + reportData.getString("page")
                    + " page_param=>" + reportData.getString("page_param")
                    + " page_id=>" + reportData.getString("page_id")
                    + " shop_id=>" + reportData.getString("shop_id"));
        }
    }
}
