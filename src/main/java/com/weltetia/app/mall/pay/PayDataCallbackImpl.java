/*
 * Hands data from a payment method back to the cashier page by calling the page's
 * cashierDataCallBack function.
 */
package com.weltetia.app.mall.pay;

import com.weltetia.common.utils.pay.PayDataCallback;

import org.json.JSONObject;

/**
 * 支付方式交回的数据交给收银台页
 */
final class PayDataCallbackImpl implements PayDataCallback {

    final CashierDeskActivity activity;

    PayDataCallbackImpl(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(String data) {
        // JSONObject.quote turns the data into a quoted, escaped JS string literal, so quotes or
        // newlines inside it cannot break the call.
        activity.evaluateJavascript("javascript:cashierDataCallBack(" + JSONObject.quote(data) + ");");
    }
}
