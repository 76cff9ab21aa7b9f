/*
 * Shows a short toast with the given pick message when run, so the message can be posted as a
 * Runnable instead of being shown at the call site.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

class ShowPickMessageRunnable implements Runnable {

    final SelectPaymentAndDeliveryActivity activity;
    final String pickMessage;

    ShowPickMessageRunnable(SelectPaymentAndDeliveryActivity activity, String pickMessage) {
        this.activity = activity;
        this.pickMessage = pickMessage;
    }

    @Override
    public void run() {

        ToastUtils.shortToast(pickMessage);
    }
}
