/*
 * Completes a successful QQ login: it clears remembered data, saves the login info for the
 * fragment's activity and finishes with the login result. Any exception stops the remaining steps,
 * so the screen stays open and shows a generic toast; the stack trace is printed only when debug
 * logging is on.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Processes a successful QQ login.
 */
class QqLoginSuccessTask implements Runnable {
    final QqLoginCallback parent;

    QqLoginSuccessTask(QqLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            LoginUserBase.clearRemember(true, true, true);
            if (Log.D) {
                Log.d("LoginActivity", "qqLogin  onSuccess Message");
            }
            LoginUserBase.saveInfoAfterLogin(parent.activity.activity);

            LoginActivity.finishWithLoginResult(parent.activity.activity);

        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
                Log.d("LoginActivity", "qqlogin Error Message:" + e.getMessage());
            }
            ToastUtils.showToast("矮油，程序出错了!");
        }
    }
}
