/*
 * Result hook that SubmitOrderResponseHandler passes to PayUtils.doPay. Success is only logged;
 * failure logs and shows a toast saying the cashier could not be opened but the order was already
 * submitted.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PayCallback2 implements PayResultCallback {

    final SubmitOrderResponseHandler parent;


    PayCallback2(SubmitOrderResponseHandler handler) {
        this.parent = handler;
    }


    @Override
    public final void failed() {
        Log.d("############", " pay fail !!! ");
        ToastUtils.shortToast("跳转收银台失败，订单提交成功");
    }


    @Override
    public final void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
