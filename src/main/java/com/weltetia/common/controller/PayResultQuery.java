/*
 * Sends a single queryPayResult request with the payment id and pay type code on the activity's
 * async pool, and hands the reply to the caller's listener.
 */
package com.weltetia.common.controller;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 微信、QQ钱包支付回到应用后，向服务端查询这笔支付的结果；回复里 payStatus 为 "1" 表示已支付
 */
public class PayResultQuery {

    public static void query(IMyActivity activity, String payId, String payTypeCode, HttpGroup.OnCommonListener listener) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("queryPayResult");
        httpSetting.putJsonParam("payId", payId);
        httpSetting.putJsonParam("payTypeCode", payTypeCode);
        // Loading is shown but errors are not announced to the user, so the listener has to handle
        // failures itself.
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(false);
        httpSetting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
