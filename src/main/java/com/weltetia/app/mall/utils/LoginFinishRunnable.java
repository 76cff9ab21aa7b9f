/*
 * Wraps a LoginActivity so that closing it with a login result can be passed around as a Runnable
 * and done whenever it is run.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.login.LoginActivity;

final class LoginFinishRunnable implements Runnable {
    final CommonUtil commonUtil;
    final LoginActivity loginActivity;

    /**
     * Both references are captured here, but run uses only loginActivity.
     */
    LoginFinishRunnable(CommonUtil commonUtil, LoginActivity loginActivity) {
        this.commonUtil = commonUtil;
        this.loginActivity = loginActivity;
    }

    /**
     * Completes a successful login by handing the captured activity to LoginActivity.finishWithLoginResult.
     */
    @Override
    public final void run() {
        LoginActivity.finishWithLoginResult(this.loginActivity);
    }
}
