/*
 * Right-button handler of the pay-failed dialog built by PayFailedDialogTask2: opens the order
 * list from the submitting activity through ProductNavigator, then dismisses the dialog it was
 * built with.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.ui.JDDialog;

final class PayCheckOrderClickListener implements View.OnClickListener {

    final PayFailedDialogTask2 failedTask;
    final JDDialog dialog;


    PayCheckOrderClickListener(PayFailedDialogTask2 paramPayFailedDialogTask2, JDDialog paramJDDialog) {
        this.failedTask = paramPayFailedDialogTask2;
        this.dialog = paramJDDialog;
    }

    @Override
    public void onClick(View paramView) {
        ProductNavigator.openOrderList(this.failedTask.orderTask.activity);
        this.dialog.dismiss();
    }


}
