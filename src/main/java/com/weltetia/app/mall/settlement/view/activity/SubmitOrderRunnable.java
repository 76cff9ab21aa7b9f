/*
 * Submits the order when run. It first copies the static OpenSessionConfig.usid onto currentOrder
 * when one is set, then calls submitOrder on the presenter.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.app.mall.open.OpenSessionConfig;

class SubmitOrderRunnable implements Runnable {
    final NewFillOrderActivity activity;

    SubmitOrderRunnable(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When no usid is set, currentOrder keeps whatever usid it already held.
        if (OpenSessionConfig.usid != null) {
            this.activity.currentOrder.setUsid(OpenSessionConfig.usid);
        }
        ((OrderPresenter) this.activity.getPresenter()).submitOrder();
    }
}
