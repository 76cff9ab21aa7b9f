/*
 * Handler for the "continue paying" button of the payment-failed dialog. It starts online payment
 * again through the order handler, and then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class ContinuePayClickListener implements View.OnClickListener {

    final PayFailedDialogRunnable dialogRunnable;

    final JDDialog dialog;

    ContinuePayClickListener(PayFailedDialogRunnable runnable, JDDialog d) {
        dialogRunnable = runnable;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // 点击继续支付
        dialogRunnable.orderHandler.doOnlinePay();
        dialog.dismiss();
    }
}
