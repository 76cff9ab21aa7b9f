/*
 * Runnable that makes the payment and delivery screen's title bar visible again, the reverse of
 * the hide in DismissClickListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class ShowViewRunnable implements Runnable {

    final SelectPaymentAndDeliveryActivity activity;

    ShowViewRunnable(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity) {
        activity = selectPaymentAndDeliveryActivity;
    }

    @Override
    public final void run() {
        activity.titleBar.setVisibility(View.VISIBLE);
    }
}
