/*
 * Builds a QQ wallet PayApi from an order response, remembers the most recent one in a static
 * field, and posts a task that starts it on the main thread. Support for QQ pay is judged only by
 * whether the QQ package is installed.
 */
package com.weltetia.common.pay;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

/**
 * QQ 钱包支付：支付服务拿不到（见 PayUtils），拉起支付总是未支付；记着上一次的支付请求供重试
 */
public class PayApiHelper {

    /**
     * Holds the request last passed to sendPayApi, for getPayApi to read back; it is null until
     * the first send.
     */
    private static PayApi payApi;

    public static PayApi getPayApi() {
        return payApi;
    }

    /** 手机 QQ 装在设备上 */
    public static boolean isQQInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            JdSdk.getInstance().getApplication().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 手机 QQ 的钱包支付：装了手机 QQ 才有 */
    public static boolean isQQPaySupported() {
        return isQQInstalled();
    }

    /** 服务端下单结果（body）里的 QQ 钱包支付参数 */
    public static PayApi createPayApi(JSONObjectProxy body) {
        PayApi api = new PayApi();
        api.appId = body.optString("appId");
        api.serialNumber = body.optString("serialNumber");
        // The callback scheme comes from the appId, so appId "123" gives "JDQQWallet123"; appId
        // must be set before this line.
        api.callbackScheme = "JDQQWallet" + api.appId;
        api.tokenId = body.optString("tokenId");
        api.pubAcc = body.optString("pubAcc");
        api.pubAccHint = body.optString("pubAccHint");
        api.nonce = body.optString("nonce");
        api.timeStamp = body.optLong("timeStamp");
        api.bargainorId = body.optString("bargainorId");
        api.sig = body.optString("sig");
        api.sigType = body.optString("sigType");
        return api;
    }

    public static void doQQPay(PayApi api) {
        sendPayApi(api);
    }

    /** 记下这次请求，在主线程拉起 */
    public static void sendPayApi(PayApi api) {
        // It is stored before the post, so getPayApi already returns this request when the posted
        // task runs.
        payApi = api;
        // Posting to the main looper lets callers invoke this from any thread.
        new Handler(Looper.getMainLooper()).post(new PayApiStartTask(api));
    }

    static void invokePayApi(PayApi api) {
        PayDispatcher.payByBank(null, null);
    }
}
