/*
 * Closes the given check dialog when clicked, with no order action and no tracking.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;

final class DismissCheckDialogListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    final JDCheckDialog dialog;

    DismissCheckDialogListener(OrderDetailActivity activity, JDCheckDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
