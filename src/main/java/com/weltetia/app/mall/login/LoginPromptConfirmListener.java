/*
 * Handles the right button of the LoginPromptRunnable dialog and picks its work from the prompt's
 * action string. For "toSMS" and "3login_toSMS" it reports the confirm and opens the prompt's URL.
 * For "toFindPwd" it opens the find-password page. Any other action, null included, only closes
 * the dialog.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.JDDialog;

class LoginPromptConfirmListener implements View.OnClickListener {
    final LoginPromptRunnable owner;
    final JDDialog dialog;

    LoginPromptConfirmListener(LoginPromptRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if ("toSMS".equals(owner.action)) {
            owner.activity.reportMtaWithIndex("NewLogin_WindowConfirm", owner.statusCode);
            if (!TextUtils.isEmpty(owner.url)) {
                owner.activity.openWebPage(owner.url);
            }
            dialog.dismiss();
        } else if ("3login_toSMS".equals(owner.action)) {
            owner.activity.reportMtaWithIndex("NewLogin_WindowConfirm", owner.statusCode);
            if (!TextUtils.isEmpty(owner.url)) {
                owner.activity.openWebPage(owner.url);
            }
            dialog.dismiss();
        } else if ("toFindPwd".equals(owner.action)) {
            owner.activity.reportMtaWithIndex("NewLogin_WindowConfirm", owner.statusCode);
            if (!TextUtils.isEmpty(owner.url)) {
                // owner.url only decides whether this runs; the page opened uses the fragment's
                // findPasswordUrl and sUserName instead.
                owner.activity.openFindPasswordPage(owner.activity.findPasswordUrl, owner.activity.sUserName);
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
