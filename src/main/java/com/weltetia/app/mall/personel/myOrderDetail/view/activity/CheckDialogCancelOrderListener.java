/*
 * Confirm action for the checkbox-style cancel dialog: it dismisses the dialog, cancels the order
 * with the stored status and scrolls to the top, and it sends no tracking event, unlike the
 * plain-dialog confirm.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

final class CheckDialogCancelOrderListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final JDCheckDialog dialog;
    final int status;

    CheckDialogCancelOrderListener(OrderDetailActivity activity, JDCheckDialog dialog, int status) {
        this.activity = activity;
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.cancelOrder(status);
        activity.requestScrollTop();
    }

}
