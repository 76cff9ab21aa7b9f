/*
 * Builds and shows a style-2 two-button dialog from the captured message and labels, binding the
 * left button to TwoButtonCancelListener and the right to TwoButtonConfirmListener. Both listeners
 * receive this runnable and the dialog, so they read the reply code, action and url from it and
 * dismiss the same dialog.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class TwoButtonDialogRunnable implements Runnable {
    final LoginActivity activity;
    final String message;
    final String leftText;
    final String rightText;
    final int replyCode;
    /**
     * Decides what TwoButtonConfirmListener does on confirm; url is read only for the
     * "force_upgrade_jd_app" action.
     */
    final String action;
    final String url;

    TwoButtonDialogRunnable(LoginActivity activity, String message, String leftText, String rightText, int replyCode, String action, String url) {
        this.activity = activity;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.replyCode = replyCode;
        this.action = action;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JDDialog createJdDialogWithStyle2 = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.activity, this.message, this.leftText, this.rightText);
        createJdDialogWithStyle2.setOnLeftButtonClickListener(new TwoButtonCancelListener(this, createJdDialogWithStyle2));
        createJdDialogWithStyle2.setOnRightButtonClickListener(new TwoButtonConfirmListener(this, createJdDialogWithStyle2));
        createJdDialogWithStyle2.show();
    }
}
