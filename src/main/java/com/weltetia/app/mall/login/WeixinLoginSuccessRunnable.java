/*
 * Completes a login reported by WeixinLoginCallback. It calls LoginUserBase.clearRemember with all
 * three arguments true, saves user info for the callback's activity, then runs
 * LoginActivity.afterSuccess. Unlike QqLoginSuccessRunnable, it catches no exceptions.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.login.LoginUserBase;

final class WeixinLoginSuccessRunnable implements Runnable {
    final WeixinLoginCallback callback;

    WeixinLoginSuccessRunnable(WeixinLoginCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginUserBase.clearRemember(true, true, true);
        LoginUserBase.saveInfoAfterLogin(this.callback.activity);
        LoginActivity.afterSuccess(this.callback.activity);
    }
}
