/*
 * Left-button handler for TwoButtonDialogRunnable's dialog. It dismisses the dialog first and then
 * records a cancel click with the captured reply code.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class TwoButtonCancelListener implements View.OnClickListener {
    final TwoButtonDialogRunnable dialogRunnable;
    final JDDialog dialog;

    TwoButtonCancelListener(TwoButtonDialogRunnable dialogRunnable, JDDialog dialog) {
        this.dialogRunnable = dialogRunnable;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Tracking reads only the runnable's fields, so running it after dismiss does not depend
        // on the dialog.
        LoginActivity.trackDialogClick(this.dialogRunnable.activity, "NewLogin_WindowCancel", this.dialogRunnable.replyCode);
    }
}
