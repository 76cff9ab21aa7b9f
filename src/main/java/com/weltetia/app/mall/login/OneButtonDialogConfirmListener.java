/*
 * Confirm-button handler for the dialog built by OneButtonDialogRunnable. It records the click
 * through LoginActivity.trackDialogClick with the runnable's activity and reply code, then
 * dismisses the dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class OneButtonDialogConfirmListener implements View.OnClickListener {
    final OneButtonDialogRunnable dialogRunnable;
    final JDDialog dialog;

    OneButtonDialogConfirmListener(OneButtonDialogRunnable dialogRunnable, JDDialog dialog) {
        this.dialogRunnable = dialogRunnable;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity.trackDialogClick(this.dialogRunnable.activity, "NewLogin_OneButtonWindowConfirm", this.dialogRunnable.replyCode);
        this.dialog.dismiss();
    }
}
