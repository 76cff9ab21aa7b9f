/*
 * Implements PayExecutor with three ways to reach the cashier desk screen. A Bundle or JSON order
 * body is sent through CommonUtil to fetch a cashier URL. A settlement body goes through
 * SettlementCallback and SettlementResponseListener to pick a payment channel. doPayWithWebURL
 * opens a given URL at once. Each asynchronous path passes a listener holding this manager, the
 * activity and the pay callback, and that listener posts a launch or error runnable to the UI
 * thread.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.pay.PayExecutor;
import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.common.utils.pay.PaySuccessCallback;
import com.weltetia.jdsdk.utils.URLParamMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付终端，实现支付模块的具体支付逻辑
 */
public final class PayManager implements PayExecutor {

    /**
     * 根据bundle中的订单数据获取收银台url并调起收银台，callback为支付回调
     */
    @Override
    public void doPay(final Activity activity, Bundle dataBundle, final PaySuccessCallback callback) {
        // A null or empty Bundle returns at once, and no callback is told anything.
        if (dataBundle == null || dataBundle.isEmpty()) {
            return;
        }
        URLParamMap params = new URLParamMap();
        params.put("orderId", dataBundle.getString("orderId"));
        params.put("payablePrice", dataBundle.getString("payablePrice"));
        params.put("orderTypeCode", dataBundle.getString("orderTypeCode"));
        // back_url is added only when it is non-empty, while the other four keys are put even when
        // the Bundle lacks them.
        String backUrl = dataBundle.getString("back_url");
        if (!TextUtils.isEmpty(backUrl)) {
            params.put("back_url", backUrl);
        }
        params.put("orderType", dataBundle.getString("orderType"));

        final Bundle bundle = dataBundle;
        // The whole Bundle travels with the listener so the launch step can read fromActivity and
        // requestCode from it.
        CommonUtil.queryNewPayBrowserUrl(params, new PayUrlCallback(this, activity, bundle, callback));
    }

    /**
     * 根据jsonBody获取收银台url并调起收银台，callback为支付回调
     */
    @Override
    public void doPay(final Activity activity, JSONObject jsonBody, final PaySuccessCallback callback) {
        try {
            // optString returns an empty string when the key is absent. The key is then removed
            // from the caller's object, so it is not part of the body passed to the query.
            final String fromActivity = jsonBody.optString("fromActivity");
            jsonBody.remove("fromActivity");
            CommonUtil.queryNewPayBrowserUrl(jsonBody, new FallbackUrlCallback(this, activity, callback, fromActivity));
            // Returning here skips the failure report below, which is reached only if
            // queryNewPayBrowserUrl throws a JSONException.
            return;
        } catch (JSONException e) {
        }
        if (callback != null && callback instanceof PayResultCallback) {
            ((PayResultCallback) callback).failed();
        }
    }

    /**
     * 直接使用指定的url调起收银台
     */
    @Override
    public void doPayWithWebURL(final Activity activity, String urlString, String from) {
        // With a null activity the call does nothing.
        if (activity != null) {
            activity.runOnUiThread(new DirectLaunchRunnable(this, activity, urlString, from));
        }
    }

    /**
     * 结算页支付，jsonBody为请求数据，paymentType为支付方式，callback为支付回调
     */
    @Override
    public void doPayWithParams(Activity activity, JSONObject jsonBody, String paymentType, final PaySuccessCallback callback) {
        try {
            final String type = paymentType;
            final Activity arg = activity;
            // Any Exception thrown while starting the query, not only a JSONException, falls
            // through to the failed() report below.
            CommonUtil.queryNewPayBrowserUrlForSettlementPay(jsonBody, new SettlementCallback(this, callback, type, arg));
            return;
        } catch (Exception e) {
        }
        if (callback != null && callback instanceof PayResultCallback) {
            ((PayResultCallback) callback).failed();
        }
    }
}
