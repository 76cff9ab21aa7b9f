/*
 * Handles the left button of the dialog built by LoginPromptRunnable. It reports the cancel with
 * the prompt's status code, hands the prompt's picture data back to the fragment, then closes the
 * dialog.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

class LoginPromptCancelListener implements View.OnClickListener {
    final LoginPromptRunnable owner;
    final JDDialog dialog;

    LoginPromptCancelListener(LoginPromptRunnable owner, JDDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.activity.reportMtaWithIndex("NewLogin_WindowCancel", owner.statusCode);
        owner.activity.setVerifyPicData(owner.picInfo);
        dialog.dismiss();
    }
}
