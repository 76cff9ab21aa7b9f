package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.utils.pay.PayManager;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

/**
 * 支付入口. Stand-in for the payment services (JD Pay, WeChat Pay, UnionPay), which can't be had:
 * no order is ever paid. A shop order's payment by its id (orderType "0", the order centre's pay buttons) opens the
 * app's cashier desk (PayManager), whose pay ways come back here through PayDispatcher; other order types (charges,
 * games...) are answered at once. Each payment tells the user so and ends unpaid: a PayResultCallback gets failed(),
 * a bare PaySuccessCallback hears nothing. A payment web page (doPayWithWebURL) opens in the web page screen.
 * As PayActionListener it is the pay SDK bridge behind PayDispatcher (installed there): every payment ends
 * unpaid, the post-payment check finds no payment, and the page after payment is asked of the server.
 */
public class PayUtils implements PayActionListener {

    static final String UNPAID_MESSAGE = "暂不支持在线支付";

    /** A shop order's payment: the app's PayManager asks for the order's cashier link and opens the cashier desk. */
    static PayExecutor payExecutor = new PayManager();

    public static void doPay(Context context, String orderId, String orderTypeCode, String orderType, String price,
                             String successUrl) {
        doPay(context, orderId, orderTypeCode, orderType, price, successUrl, (PaySuccessCallback) null);
    }

    public static void doPay(Context context, String orderId, String orderTypeCode, String orderType, String price,
                             String successUrl, PaySuccessCallback callback) {
        if (!(context instanceof Activity) || !"0".equals(orderType)) {
            unpaid(callback);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderTypeCode", orderTypeCode);
        bundle.putString("orderType", orderType);
        bundle.putString("payablePrice", price);
        bundle.putString("back_url", successUrl);
        payExecutor.doPay((Activity) context, bundle, callback);
    }

    public static void doPay(Context context, String orderId, String orderTypeCode, String orderType, String price,
                             String successUrl, String payFlag, PaySuccessCallback callback) {
        doPay(context, orderId, orderTypeCode, orderType, price, successUrl, callback);
    }

    public static void doPay(Context context, JSONObject payParams, boolean payDirectly, PaySuccessCallback callback) {
        unpaid(callback);
    }

    public static void startPay(Context context, String orderId, String orderTypeCode) {
        unpaid(null);
    }

    public static void doPayWithWebURL(Activity activity, String url, String payType) {
        CommonBridge.goToMWithUrl(activity, url);
    }

    private static void unpaid(PaySuccessCallback callback) {
        ToastUtils.showToastY(UNPAID_MESSAGE);
        if (callback instanceof PayResultCallback) {
            ((PayResultCallback) callback).failed();
        }
    }

    @Override
    public void doBankPay(Activity task) {
        unpaid(null);
    }

    @Override
    public void doJdPay(Activity task, Bundle bundle) {
        unpaid(null);
    }

    @Override
    public void doUnionPay(Activity task) {
        unpaid(null);
    }

    @Override
    public void reDoJDPay(Activity task) {
        unpaid(null);
    }

    @Override
    public void unionAndWeiXinPay(Activity task, Bundle bundle, PayFlow interrupt) {
        unpaid(interrupt);
    }

    @Override
    public void doWeixinPay(Activity task, Bundle bundle) {
        unpaid(null);
    }

    @Override
    public void doPayCallback(Bundle bundle, CommonBase.BrowserNewUrlListener callback) {
        if (callback instanceof CommonBase.BrowserAllUrlListener) {
            ((CommonBase.BrowserAllUrlListener) callback).onReady();
        }
        callback.onError(null);
    }

    @Override
    public void doPayFinishForward(String payment, CommonBase.BrowserNewUrlListener callback) {
        CommonBase.doPayFinishForward(payment, callback);
    }
}
