/*
 * Confirms the cancel-order dialog. It closes the dialog, asks the activity to cancel with the
 * stored status, sends Orderdetail_CancelY when the status is 2 and a countdown exists, and then
 * scrolls the detail page back to the top.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialog;

final class CancelOrderYesListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final JDDialog dialog;
    final int status;

    CancelOrderYesListener(OrderDetailActivity activity, JDDialog dialog, int status) {
        this.activity = activity;
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.cancelOrder(status);
        // This applies the same status-2-with-countdown condition as the decline listener, so the
        // Y and N events come from the same set of orders.
        if (2 == status && ((OrderDetailPresenter) activity.getPresenter()).hasCountDown()) {
            activity.trackExpo("Orderdetail_CancelY");
        }
        activity.requestScrollTop();
    }

}
