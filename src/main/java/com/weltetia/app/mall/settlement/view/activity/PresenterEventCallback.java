/*
 * Reacts to every presell change by asking the activity's presenter, cast to OrderPresenter, to
 * fetch coupons again. The listener does no other work.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.PresellPaymentPanel;
import com.weltetia.app.mall.settlement.presenter.OrderPresenter;

class PresenterEventCallback implements PresellPaymentPanel.PresellChangeListener {
    final NewFillOrderActivity activity;

    PresenterEventCallback(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPresellChanged() {
        ((OrderPresenter) this.activity.getPresenter()).fetchCoupon();
    }
}
