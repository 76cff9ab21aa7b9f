/*
 * Right-button handler for ResultDialogRunnable's dialog, chosen by its action string. "toSMS" and
 * "3login_toSMS" track a confirm click and open the url when it is non-empty, "toFindPwd" opens
 * the find-password page, and any other action only dismisses. Every branch ends by dismissing the
 * dialog.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ResultDialogActionListener implements View.OnClickListener {
    final ResultDialogRunnable dialogRunnable;
    final JDDialog dialog;

    ResultDialogActionListener(ResultDialogRunnable dialogRunnable, JDDialog dialog) {
        this.dialogRunnable = dialogRunnable;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if ("toSMS".equals(this.dialogRunnable.action) || "3login_toSMS".equals(this.dialogRunnable.action)) {
            LoginActivity.trackDialogClick(this.dialogRunnable.activity, "NewLogin_WindowConfirm", this.dialogRunnable.replyCode);
            if (!TextUtils.isEmpty(this.dialogRunnable.url)) {
                this.dialogRunnable.activity.openWebUrl(this.dialogRunnable.url);
            }
            this.dialog.dismiss();
        } else if ("toFindPwd".equals(this.dialogRunnable.action)) {
            // The runnable's url only gates this branch; the page opened is the activity's
            // findPasswordUrl.
            if (!TextUtils.isEmpty(this.dialogRunnable.url)) {
                this.dialogRunnable.activity.openFindPassword(this.dialogRunnable.activity.findPasswordUrl);
            }
            this.dialog.dismiss();
        } else {
            this.dialog.dismiss();
        }
    }
}
