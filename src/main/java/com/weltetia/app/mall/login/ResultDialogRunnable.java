/*
 * Builds and shows a two-button style-2 dialog with the captured message and button labels. The
 * left button is wired to ResultDialogCancelListener and the right to ResultDialogActionListener.
 * Each listener gets this runnable and the dialog, so all captured fields are still available when
 * a button is pressed.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import jd.wjlogin_sdk.model.ResponseBody;

final class ResultDialogRunnable implements Runnable {
    final LoginActivity activity;
    final String message;
    final String leftText;
    final String rightText;
    final int replyCode;
    /**
     * Used only on the cancel path, where it is passed to LoginActivity.onResultDialogCancel.
     */
    final ResponseBody responseBody;
    /**
     * Selects what the right button does; ResultDialogActionListener reads it together with url.
     */
    final String action;
    final String url;

    ResultDialogRunnable(LoginActivity activity, String message, String leftText, String rightText, int replyCode, ResponseBody responseBody, String action, String url) {
        this.activity = activity;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.replyCode = replyCode;
        this.responseBody = responseBody;
        this.action = action;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JDDialog createJdDialogWithStyle2 = JDDialogFactory.getInstance().createJdDialogWithStyle2(this.activity, this.message, this.leftText, this.rightText);
        createJdDialogWithStyle2.setOnLeftButtonClickListener(new ResultDialogCancelListener(this, createJdDialogWithStyle2));
        createJdDialogWithStyle2.setOnRightButtonClickListener(new ResultDialogActionListener(this, createJdDialogWithStyle2));
        createJdDialogWithStyle2.show();
    }
}
