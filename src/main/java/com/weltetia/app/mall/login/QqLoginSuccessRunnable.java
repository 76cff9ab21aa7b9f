/*
 * Completes a login reported through QqLoginCallback. It calls LoginUserBase.clearRemember with
 * all three arguments true, saves user info against the callback activity's myActivity, then runs
 * LoginActivity.afterSuccess. Any exception is caught, logged only in debug mode, and shown to the
 * user as a fixed error toast.
 */
package com.weltetia.app.mall.login;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class QqLoginSuccessRunnable implements Runnable {
    final QqLoginCallback callback;

    QqLoginSuccessRunnable(QqLoginCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            LoginUserBase.clearRemember(true, true, true);
            if (Log.D) {
                Log.d("LoginActivity", "qqLogin  onSuccess Message");
                Log.d("LoginActivity", "SoftFingerprint=" + LoginActivity.loginManager.getSoftFingerprint());
            }
            LoginUserBase.saveInfoAfterLogin(this.callback.activity.myActivity);
            LoginActivity.afterSuccess(this.callback.activity.myActivity);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
                Log.d("LoginActivity", "qqlogin Error Message:" + e.getMessage());
            }
            ToastUtils.showToast("矮油，程序出错了!");
        }
    }
}
