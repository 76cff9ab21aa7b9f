/*
 * Deferred task that starts the login screen for the given activity with the stored message, flag
 * and request code. After that it passes the stored runnable to LoginUserBase.loginCallback for
 * the same activity. All values are captured at construction and passed through unchanged.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;

class LoginRunnable implements Runnable {
    final LoginUser user;
    final IMyActivity activity;
    final String message;
    final boolean loginFlag;
    final int requestCode;
    final Runnable runnable;

    LoginRunnable(LoginUser user, IMyActivity activity, String message, boolean loginFlag, int requestCode, Runnable runnable) {
        this.user = user;
        this.activity = activity;
        this.message = message;
        this.loginFlag = loginFlag;
        this.requestCode = requestCode;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        user.startLoginActivity(activity, message, loginFlag, requestCode);
        LoginUserBase.loginCallback(activity, runnable);
    }
}
