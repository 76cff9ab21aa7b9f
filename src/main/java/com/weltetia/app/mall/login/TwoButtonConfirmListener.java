/*
 * Right-button handler for TwoButtonDialogRunnable's dialog; after tracking a confirm click, it
 * acts on the action string. "toRegist" starts RegisterActivity, "weixin" opens a fixed page in
 * the browser, "force_upgrade_jd_app" opens the url in the browser when it is non-empty, and other
 * actions only dismiss.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.ui.JDDialog;

final class TwoButtonConfirmListener implements View.OnClickListener {
    final TwoButtonDialogRunnable dialogRunnable;
    final JDDialog dialog;

    TwoButtonConfirmListener(TwoButtonDialogRunnable dialogRunnable, JDDialog dialog) {
        this.dialogRunnable = dialogRunnable;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity.trackDialogClick(this.dialogRunnable.activity, "NewLogin_WindowConfirm", this.dialogRunnable.replyCode);
        Intent intent = null;
        if ("toRegist".equals(this.dialogRunnable.action)) {
            intent = new Intent(this.dialogRunnable.activity, RegisterActivity.class);
            // Both flags are copied from the intent that started the login activity. They default
            // to 0 for the navigation flag and -1 for the resend flag when absent.
            intent.putExtra("com.360buy:navigationDisplayFlag", this.dialogRunnable.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
            intent.putExtra("com.360buy:loginResendFlag", this.dialogRunnable.activity.getIntent().getIntExtra("com.360buy:loginResendFlag", -1));
        } else if ("weixin".equals(this.dialogRunnable.action)) {
            CommonUtil.toBrowser(Uri.parse("http://weixin.qq.com/"));
        } else if ("force_upgrade_jd_app".equals(this.dialogRunnable.action)) {
            if (!TextUtils.isEmpty(this.dialogRunnable.url)) {
                CommonUtil.toBrowser(Uri.parse(this.dialogRunnable.url));
            }
            this.dialog.dismiss();
            // Returns early because this branch builds no intent, and the dialog has already been
            // dismissed.
            return;
        }
        // Only the "toRegist" branch sets intent, so only that action starts an activity here.
        if (intent != null) {
            this.dialogRunnable.activity.startActivityInFrame(intent);
        }
        this.dialog.dismiss();
    }
}
