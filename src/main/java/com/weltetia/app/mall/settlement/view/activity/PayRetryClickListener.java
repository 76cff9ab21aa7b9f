/*
 * Left-button handler of the pay-failed dialog: calls doOnlinePay again with the task's existing
 * orderId and sTotalMoney, then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class PayRetryClickListener implements View.OnClickListener {

    final PayFailedDialogTask2 failedTask;
    final JDDialog dialog;

    PayRetryClickListener(PayFailedDialogTask2 paramPayFailedDialogTask2, JDDialog paramJDDialog) {
        this.failedTask = paramPayFailedDialogTask2;
        this.dialog = paramJDDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.failedTask.orderTask.doOnlinePay();
        this.dialog.dismiss();
    }

}
