/*
 * Payment result callback that only logs a success, while a failure is both logged and shown as a
 * short toast. Neither branch calls back into PayOrderResponseHandler.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

class PayResultListener2 implements PayCallBackAllListener {
    final PayOrderResponseHandler owner;

    PayResultListener2(PayOrderResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void failed() {
        Log.d("############", " pay fail !!! ");
        ToastUtils.shortToast("");
    }

    @Override
    public void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
