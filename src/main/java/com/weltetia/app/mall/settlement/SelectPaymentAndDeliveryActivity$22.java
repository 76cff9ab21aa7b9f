/*
 * Runnable that shows the message string captured at construction as a short toast through
 * ToastUtils.shortToast when it runs.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.jdsdk.widget.ToastUtils;

class SelectPaymentAndDeliveryActivity$22 implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;
    final String pickMessage;

    SelectPaymentAndDeliveryActivity$22(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, String message) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.pickMessage = message;
    }

    @Override
    public void run() {
        ToastUtils.shortToast(this.pickMessage);
    }
}
