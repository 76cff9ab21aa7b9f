/*
 * Click listener that only dismisses the purchase-limit dialog; any follow-up comes from that
 * dialog's dismiss listener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class PinRestrictLeftListener implements View.OnClickListener {
    final NewFillOrderActivity activity;
    final JDDialog dialog;

    PinRestrictLeftListener(NewFillOrderActivity activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
