/*
 * Payment result callback whose success and failure handlers each only write a debug log line and
 * take no other action.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;

class PayResultListener implements PayCallBackAllListener {
    final PayChargeOrderListener host;

    PayResultListener(PayChargeOrderListener hostHandler) {
        this.host = hostHandler;
    }

    // 支付成功处理
    @Override
    public void succeed() {
        Log.d("############", " pay success !!! ");
    }

    // 支付失败处理
    @Override
    public void failed() {
        Log.d("############", " pay fail !!! ");
    }
}
