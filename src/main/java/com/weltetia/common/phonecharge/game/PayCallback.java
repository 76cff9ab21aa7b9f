/*
 * Result callback handed to PayUtils.doPay by SubmitOrderResponseTask: a failed payment logs and
 * shows a toast, while success only logs, leaving any further navigation to the payment flow.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PayCallback implements PayResultCallback {

    final SubmitOrderResponseTask responseTask;

    PayCallback(SubmitOrderResponseTask submitOrderResponseTask) {
        this.responseTask = submitOrderResponseTask;
    }

    @Override
    public final void failed() {
        Log.d("############", " pay fail !!! ");
        ToastUtils.shortToast("");
    }

    @Override
    public final void succeed() {
        Log.d("############", " pay success !!! ");
    }
}
