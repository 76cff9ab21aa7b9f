/*
 * Builds and shows a one-button style-1 dialog with the captured message and button text. Because
 * its inputs are stored as fields, the dialog can be created whenever the runnable is later run.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

final class OneButtonDialogRunnable implements Runnable {
    final LoginActivity activity;
    final String message;
    final String buttonText;
    /**
     * Not shown in the dialog; it is only passed to click tracking when the button is pressed.
     */
    final int replyCode;

    OneButtonDialogRunnable(LoginActivity activity, String message, String buttonText, int replyCode) {
        this.activity = activity;
        this.message = message;
        this.buttonText = buttonText;
        this.replyCode = replyCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JDDialog createJdDialogWithStyle1 = JDDialogFactory.getInstance().createJdDialogWithStyle1(this.activity, this.message, this.buttonText);
        // The listener gets this runnable and the dialog, so it can read the reply code and
        // dismiss that same dialog.
        createJdDialogWithStyle1.setOnLeftButtonClickListener(new OneButtonDialogConfirmListener(this, createJdDialogWithStyle1));
        createJdDialogWithStyle1.show();
    }
}
