/*
 * Keeps the application context passed to init and builds UA fragments from it.
 */
package com.weltetia.app.mall.pay.utils;

import android.content.Context;

import com.weltetia.common.utils.pay.PayAppChecker;

/**
 * 本机的支付环境，写进收银台页的 UA
 */
public class PayEnvUtils {

    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context rather than the caller's context holds no reference to
        // an activity.
        appContext = context.getApplicationContext();
    }

    /** 华为钱包装了时为 hasHWPay/1; */
    public static String getHuaweiPayUa() {
        // Before init the context is null and the result is hasHWPay/0;, with no exception thrown.
        boolean installed = appContext != null && PayAppChecker.isAppInstalled(appContext, "com.huawei.wallet");
        return "hasHWPay/" + (installed ? "1" : "0") + ";";
    }
}
