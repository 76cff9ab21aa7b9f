/*
 * Right-button handler of the payment-failed dialog: it opens the order list from the runnable's
 * activity, then dismisses the dialog it was given.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.ui.JDDialog;

class PayFailedCheckOrderClickListener implements View.OnClickListener {
    final PayFailedDialogRunnable runnable;

    final JDDialog dialog;
    PayFailedCheckOrderClickListener(PayFailedDialogRunnable runnable, JDDialog dialog) {
        this.runnable = runnable;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        JumpUtils2.toOrderList(runnable.activity);
        dialog.dismiss();
    }
}
