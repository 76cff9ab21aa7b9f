/*
 * Left-button handler for ResultDialogRunnable's dialog. It records a cancel click with the reply
 * code, hands the captured ResponseBody to LoginActivity.onResultDialogCancel, and then dismisses
 * the dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ResultDialogCancelListener implements View.OnClickListener {
    final ResultDialogRunnable dialogRunnable;
    final JDDialog dialog;

    ResultDialogCancelListener(ResultDialogRunnable dialogRunnable, JDDialog dialog) {
        this.dialogRunnable = dialogRunnable;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity.trackDialogClick(this.dialogRunnable.activity, "NewLogin_WindowCancel", this.dialogRunnable.replyCode);
        LoginActivity.onResultDialogCancel(this.dialogRunnable.activity, this.dialogRunnable.responseBody);
        this.dialog.dismiss();
    }
}
