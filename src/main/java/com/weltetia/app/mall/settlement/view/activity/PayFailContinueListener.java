/*
 * Left-button handler of the payment-failure dialog that asks the task's MixPayMentActivity to
 * submit the payment again and then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class PayFailContinueListener implements View.OnClickListener {
    final PayFailDialogTask payFailTask;
    final JDDialog dialog;

    PayFailContinueListener(PayFailDialogTask payFailTask, JDDialog dialog) {
        this.payFailTask = payFailTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        payFailTask.activity.submitPayment();
        dialog.dismiss();

    }
}
