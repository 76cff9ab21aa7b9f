/*
 * Right-button handler of the payment-failure dialog built by PayFailDialogTask; it opens the
 * error page for the task's MixPayMentActivity and then closes the dialog.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.ui.JDDialog;

class PayFailCheckOrderListener implements View.OnClickListener {
    final PayFailDialogTask payFailTask;
    final JDDialog dialog;

    PayFailCheckOrderListener(PayFailDialogTask payFailTask, JDDialog dialog) {
        this.payFailTask = payFailTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the task's field and is not stored here.
        JumpUtils2.openErrorPage(payFailTask.activity);
        dialog.dismiss();
    }
}
