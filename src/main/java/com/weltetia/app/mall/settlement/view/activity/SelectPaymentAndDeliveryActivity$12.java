/*
 * Runnable that makes the activity's fill-order blank view visible; RetryLoadClickListener hides
 * the same view again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class ShowBlankViewRunnable implements Runnable {
    final SelectPaymentAndDeliveryActivity activity;

    ShowBlankViewRunnable(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fillOrderBlankView.setVisibility(View.VISIBLE);
    }
}
