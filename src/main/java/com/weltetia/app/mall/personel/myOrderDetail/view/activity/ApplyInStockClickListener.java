/*
 * Click handler for the accept button of a dialog on the order detail screen. It records a
 * tracking event tagged with the order id, asks the presenter to handle contact, then closes the
 * dialog.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialog;

final class ApplyInStockClickListener implements View.OnClickListener {
    
    final OrderDetailActivity activity;
    final JDDialog dialog;

    ApplyInStockClickListener(OrderDetailActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The presenter is cast to OrderDetailPresenter here and on the next line, so the activity
        // must hold a presenter of that type or the cast throws ClassCastException.
        activity.trackEvent("Orderdetail_ApplyInStockFirst", ((OrderDetailPresenter) activity.getPresenter()).getOrderId());
        ((OrderDetailPresenter) activity.getPresenter()).onContactClick();
        dialog.dismiss();
    }
}
