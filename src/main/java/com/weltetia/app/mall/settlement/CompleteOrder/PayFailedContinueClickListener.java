/*
 * Left-button handler of the payment-failed dialog: it asks the runnable's activity to request
 * payment again, then dismisses that dialog.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class PayFailedContinueClickListener implements View.OnClickListener {
    final PayFailedDialogRunnable runnable;

    final JDDialog dialog;
    PayFailedContinueClickListener(PayFailedDialogRunnable runnable, JDDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        runnable.activity.requestPayment();
        dialog.dismiss();
    }
}
