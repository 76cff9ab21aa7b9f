package com.weltetia.common.pay;

import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.utils.pay.PayDispatcher;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * QQ 钱包支付：支付服务拿不到（见 PayUtils），拉起支付总是未支付；记着上一次的支付请求供重试
 */
public class PayApiHelper {

    private static PayApi payApi;

    public static PayApi getPayApi() {
        return payApi;
    }

    /** 记下这次请求，在主线程拉起 */
    public static void sendPayApi(PayApi api) {
        payApi = api;
        new Handler(Looper.getMainLooper()).post(new PayApiStartTask(api));
    }

    static void invokePayApi(PayApi api) {
        PayDispatcher.payByBank(null, null);
    }
}
