/*
 * Handles a click by hiding the activity's tip view, then asking its presenter to request payment
 * with the activity's stored payment parameters. The cast fails with ClassCastException if the
 * presenter is not a PaymentPresenter.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.view.View;

import com.weltetia.app.mall.settlement.payment.presenter.PaymentPresenter;

class TipCloseListener implements View.OnClickListener{
    final PaymentActivity activity;

    TipCloseListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipView.setVisibility(View.GONE);
        ((PaymentPresenter)activity.getPresenter()).requestPayment(activity,activity.paymentParams);
    }
}
