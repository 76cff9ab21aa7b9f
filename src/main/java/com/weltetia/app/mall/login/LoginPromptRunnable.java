/*
 * Carries everything a login prompt needs. When run, it builds a two-button JDDialog on the
 * fragment's activity and wires the left button to LoginPromptCancelListener and the right one to
 * LoginPromptConfirmListener, which read these fields back.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import jd.wjlogin_sdk.model.PicDataInfo;

class LoginPromptRunnable implements Runnable {
    final LoginFragment activity;
    final String title;
    final String content;
    final String buttonText;
    /**
     * statusCode is only reported with click events, picInfo is returned to the fragment on
     * cancel, and action with url drives the confirm button.
     */
    final int statusCode;
    final PicDataInfo picInfo;
    final String action;
    final String url;

    LoginPromptRunnable(LoginFragment activity, String title, String content, String buttonText, int statusCode, PicDataInfo picInfo, String action, String url) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
        this.statusCode = statusCode;
        this.picInfo = picInfo;
        this.action = action;
        this.url = url;
    }

    @Override
    public void run() {
        JDDialog mJdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity.activity, title, content, buttonText);
        mJdDialog.setOnLeftButtonClickListener(new LoginPromptCancelListener(this, mJdDialog));
        mJdDialog.setOnRightButtonClickListener(new LoginPromptConfirmListener(this, mJdDialog));
        mJdDialog.show();
    }
}
