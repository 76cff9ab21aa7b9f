/*
 * Completes a successful WeChat login: it clears remembered data, saves login info for the
 * fragment's activity, then finishes with the login result. There is no try block here, so an
 * exception leaves run and the remaining steps are skipped.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.login.LoginUserBase;

/**
 * Processes a successful WeChat login.
 */
class WxLoginSuccessTask implements Runnable {
    final WxLoginCallback parent;

    WxLoginSuccessTask(WxLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LoginUserBase.clearRemember(true, true, true);

        // 保存数据
        LoginUserBase.saveInfoAfterLogin(parent.activity.activity);
        LoginActivity.finishWithLoginResult(parent.activity.activity);
    }
}
