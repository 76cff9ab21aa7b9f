/*
 * Scheduled by PayOrderErrorRunnable after an order submission error: refreshes the submit button
 * state and hides deleteView.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

class PayOrderErrorHideLoadingRunnable implements Runnable {
    final PayOrderErrorRunnable errorRunnable;

    PayOrderErrorHideLoadingRunnable(PayOrderErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void run() {
        this.errorRunnable.listener.chargeActivity.updateSubmitState();
        this.errorRunnable.listener.chargeActivity.deleteView.setVisibility(View.GONE);
    }

}
