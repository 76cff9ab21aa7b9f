/*
 * Handles a click by hiding the activity's header view, then asking its presenter to request
 * payment with the activity's paymentParams.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.view.View;

import com.weltetia.app.mall.settlement.payment.presenter.PaymentPresenter;

final class PaymentClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * getPresenter() must return a PaymentPresenter, or the cast throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        this.activity.headerView.setVisibility(View.GONE);
        ((PaymentPresenter) this.activity.getPresenter()).requestPayment(this.activity, this.activity.paymentParams);
    }
}
