/*
 * Closes the cancel-order dialog when the user declines. It first sends the Orderdetail_CancelN
 * exposure, but only when the status it was built with is 2 and the presenter reports a countdown.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderDetailPresenter;
import com.weltetia.common.ui.JDDialog;

final class CancelOrderNoListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final int status;
    final JDDialog dialog;

    CancelOrderNoListener(OrderDetailActivity activity, int status, JDDialog dialog) {
        this.activity = activity;
        this.status = status;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any other status, or status 2 without a countdown, closes the dialog with no tracking.
        if (2 == status && ((OrderDetailPresenter) activity.getPresenter()).hasCountDown()) {
            activity.trackExpo("Orderdetail_CancelN");
        }
        dialog.dismiss();
    }

}
