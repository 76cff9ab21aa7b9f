package com.weltetia.app.mall.utils;

import com.weltetia.app.mall.login.LoginActivity;

final class LoginFinishRunnable implements Runnable {
    final CommonUtil commonUtil;
    final LoginActivity loginActivity;

    LoginFinishRunnable(CommonUtil paramCommonUtil, LoginActivity paramLoginActivity) {
        this.commonUtil = paramCommonUtil;
        this.loginActivity = paramLoginActivity;
    }

    /**
     * Completes a successful login by handing the captured activity to LoginActivity.finishWithLoginResult.
     */
    @Override
    public final void run() {
        LoginActivity.finishWithLoginResult(this.loginActivity);
    }
}
