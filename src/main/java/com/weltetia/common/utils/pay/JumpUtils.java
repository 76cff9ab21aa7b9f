/*
 * Routes cashier desk jumps: an openapp link becomes an intent limited to this app's package, a
 * web link opens the M page screen, and an order list request goes to the order center helper. It
 * keeps one registered PayDataCallback in a static field, reads the pay status from a result JSON
 * and passes retries to PayDispatcher.
 */
package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.utils.CommonBridge;

import org.json.JSONObject;

/**
 * 收银台的跳转与支付结果。支付服务拿不到（见 PayUtils）：重新拉起支付走 PayDispatcher，支付结果查询总是未支付。
 */
public class JumpUtils {

    /**
     * Holds a single callback; a new registration replaces the old one, and
     * unRegistCashierDataCallBack clears it.
     */
    private static PayDataCallback cashierDataCallBack;

    /** openapp 链接（bundle 的 jumpUrl）交给应用自己的协议入口 */
    public static void jumpToInterfaceActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("jumpUrl")));
        // setPackage keeps the VIEW intent inside this app; if no activity here matches,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    /** 网页链接（bundle 的 jumpUrl）在 M 页打开 */
    public static void jumpToWebActivity(Activity activity, Bundle bundle) {
        CommonBridge.goToMWithUrl(activity, bundle.getString("jumpUrl"));
    }

    public static void jumpToOrderListActivity(Activity activity, Bundle bundle) {
        DeepLinkOrderCenterHelper.startOrderList(activity, bundle);
    }

    public static void registCashierDataCallBack(PayDataCallback callback) {
        cashierDataCallBack = callback;
    }

    public static void unRegistCashierDataCallBack() {
        cashierDataCallBack = null;
    }

    /** 京东支付返回的 {"payStatus":"JDP_PAY_..."}；读不出时为 null */
    public static String parserJDPayResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // optString with a null fallback returns null when the key is absent; a body that is
            // not a JSON object also gives null through the catch.
            return new JSONObject(result).optString("payStatus", null);
        } catch (Exception e) {
            return null;
        }
    }

    /** 支付结果查询：没有支付服务，订单总是未支付 */
    public static void queryPayResult(JDJSONObject parameter, PayResultCallback callback, int type) {
        callback.failed();
    }

    public static void reDoUnionPay(Activity activity) {
        PayDispatcher.payUnion(activity);
    }

    public static void reDoJDPay(Activity activity) {
        PayDispatcher.reDoJDPay(activity);
    }
}
