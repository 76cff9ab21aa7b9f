/*
 * Handler for the "check order" button of the payment-failed dialog. It opens the order list from
 * the activity that belongs to the dialog's order handler, and then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.ui.JDDialog;

class CheckOrderClickListener implements View.OnClickListener{

    final PayFailedDialogRunnable dialogRunnable;

    final JDDialog dialog;

    CheckOrderClickListener(PayFailedDialogRunnable runnable, JDDialog d) {
        dialogRunnable = runnable;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // 点击查看订单
        JumpUtils2.jumpToOrderList(dialogRunnable.orderHandler.activity);
        dialog.dismiss();
    }
}
