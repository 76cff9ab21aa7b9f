/*
 * Builds a UA fragment: hasBestPay/1; when the given package is installed, hasBestPay/0;
 * otherwise.
 */
package com.weltetia.app.mall.pay.utils;

import android.content.Context;

import com.weltetia.common.utils.pay.PayAppChecker;

/**
 * 翼支付应用是否装在本机，写进收银台页的 UA
 */
public class BestPayUtils {

    public static String getBestPayUa(Context context, String packageName) {
        return "hasBestPay/" + (PayAppChecker.isAppInstalled(context, packageName) ? "1" : "0") + ";";
    }
}
