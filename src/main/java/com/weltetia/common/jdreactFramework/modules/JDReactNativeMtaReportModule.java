/*
 * Exposes analytics reporting to React Native JavaScript. Each bridge method takes a ReadableMap
 * from the script side and reads named string fields from it. It then forwards them to the
 * reporting utilities as click, common, page-view or order events, and does nothing when the map
 * is null. The click path first fills the shared static JDMtaUtils.maInitCommonInfo and then sends
 * that same field, so those two calls must stay in order.
 */
package com.weltetia.common.jdreactFramework.modules;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.minterface.ClickInterfaceParam;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.secure.DesUtil;

public class JDReactNativeMtaReportModule extends ReactContextBaseJavaModule {
    private static final String TAG = JDReactNativeMtaReportModule.class.getSimpleName();

    public JDReactNativeMtaReportModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        // JavaScript looks up this module by this name, so renaming it breaks every script-side
        // caller.
        return "JDReactNativeMtaReportModule";
    }

    @ReactMethod
    public void sendClickData(ReadableMap params) {
        if (params != null) {
            // Must run before the send below, which passes the static maInitCommonInfo that this
            // call fills in.
            JDMtaUtils.getMaInitCommonInfo(getReactApplicationContext());
            String pageClassName = params.getString("pageClassName");
            ClickInterfaceParam clickParam = new ClickInterfaceParam();
            // Concatenating with an empty string turns the static coordinates from LocManager into
            // their text form.
            clickParam.lat = "" + LocManager.lati;
            clickParam.lon = "" + LocManager.longi;
            clickParam.event_id = params.getString("eventId");
            String eventId = params.getString("eventId");
            clickParam.event_param = params.getString("eventParam");
            clickParam.page_name = pageClassName;
            clickParam.page_param = params.getString("pageParam");
            clickParam.page_id = params.getString("pageID");
            clickParam.shop = params.getString("shopID");
            // The null check keeps a missing eventId from throwing. Only this exact event id sends
            // the login name encrypted with DesUtil under a fixed key; every other event sends it
            // as plain text.
            if (eventId != null && eventId.equals("Search_Searchthi")) {
                clickParam.pin = DesUtil.encrypt(LoginUserBase.getLoginUserName(), "anonymous");
            } else {
                clickParam.pin = LoginUserBase.getLoginUserName();
            }
            String next_page_name = params.getString("nextPageClassName");
            // When nextPageClassName is missing, next_page_name stays unset. Any name ending in
            // ProductDetailNewActivity is replaced with a fixed name. For example,
            // "a.b.ProductDetailNewActivity" is reported as
            // "com.weltetia.app.mall.product.ProductDetailNewLastActivity".
            if (next_page_name != null) {
                if (next_page_name.endsWith("ProductDetailNewActivity")) {
                    next_page_name = "com.weltetia.app.mall.product.ProductDetailNewLastActivity";
                }
                clickParam.next_page_name = next_page_name;
            }
           JDMaInterface.sendClickData(getReactApplicationContext(), JDMtaUtils.maInitCommonInfo, clickParam);
        }
    }

    @ReactMethod
    public void sendCommonData(ReadableMap readableMap) {
        if (readableMap != null) {
            // The fields are passed by position, so the key order here must match the parameter
            // order of JDMtaUtils.sendCommonData.
            JDMtaUtils.sendCommonData(getReactApplicationContext(),
                    readableMap.getString("event_id"),
                    readableMap.getString("event_param"),
                    readableMap.getString("event_func"),
                    readableMap.getString("page"),
                    readableMap.getString("page_param"),
                    readableMap.getString("next_class_name"),
                    readableMap.getString("next_page_param"),
                    readableMap.getString("page_id"),
                    readableMap.getString("shop_id"));
            Log.d(TAG, "Send mta common buried data : " + "  " + "event_id=>" + readableMap.getString("event_id") +
            " event_param=>" + readableMap.getString("event_param") +
            " event_func=>" + readableMap.getString("event_func") +
            " page=>" + readableMap.getString("page") +
            " page_param=>" + readableMap.getString("page_param") +
            " next_class_name=>" + readableMap.getString("next_class_name") +
            " next_page_param=>" + readableMap.getString("next_page_param") +
            " page_id=>" + readableMap.getString("page_id") +
            " shop_id=>" + readableMap.getString("shop_id"));
        }
    }
    @ReactMethod
    public void sendPvData(ReadableMap readableMap){
        if(readableMap!=null){
        // The fields are passed by position in the order page, page_param, page_id, shop_id.
        JDMtaUtils.sendPagePv(
        getReactApplicationContext(),
        readableMap.getString("page"),
        readableMap.getString("page_param"),
        readableMap.getString("page_id"),
        readableMap.getString("shop_id"));
            Log.d(TAG, "Send mta pv buried data : " + "  " + "page=>" + readableMap.getString("page") +
            " page_param=>" + readableMap.getString("page_param") +
            " page_id=>" + readableMap.getString("page_id") +
            " shop_id=>" + readableMap.getString("shop_id"));
        }
    }

    @ReactMethod
    public void sendVirtualOrderData(ReadableMap data){
        if(data != null){
            // Any exception from reading the map or sending is swallowed here. In that case no
            // order event is sent, and the stack trace prints only when Log.D is set.
            try
            {
                String orderId = data.getString("orderId");
                String factPrice = data.getString("factPrice");
                String order_type = data.getString("order_type");
                String skuId = data.getString("skuId");
                int pNum=data.getInt("count");
                String eventID=data.getString("eventID");
                Log.d(TAG, "sendVirtualOrderData" + " " + "data =" + data);
                // An empty or null skuId makes order_type the key; otherwise skuId is the key. The
                // key is saved as the order page, sent with an "s_" prefix, and then that "s_"
                // entry is deleted from JDMtaCacheTable. For example, skuId "123" sends and
                // deletes "s_123".
                if( TextUtils.isEmpty(skuId)){
                    JDMtaUtils.onSaveProductOrderPage(order_type);
                    // Concatenation turns a null orderId into "null" and turns the count into
                    // text, so a count of 2 is sent as "2".
                    JDMtaUtils.sendOrderDatas(ActivityTracker.getInstance().getCurrentMyActivity() ,  orderId + "" , factPrice,
                            "s_" +order_type ,  "" + pNum ,false,eventID);
                    JDMtaCacheTable.delete("s_"+order_type);
                }else{
                    JDMtaUtils.onSaveProductOrderPage(skuId);
                    JDMtaUtils.sendOrderDatas(ActivityTracker.getInstance().getCurrentMyActivity() ,  orderId + "" , factPrice,
                            "s_" +skuId ,  "" + pNum ,false,eventID);
                    JDMtaCacheTable.delete("s_"+skuId);
                }
            }
            catch (Exception e)
            {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

    }
}
