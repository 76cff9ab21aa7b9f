/*
 * Hands a callback that calls confirmQrLogin on this task's activity to
 * LoginUser.executeLoginRunnable, passing the activity's activity field as the first argument.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.LoginUser;

class ScanCodeLoginReloginTask implements Runnable {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginReloginTask(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Runnable runnable = new ScanCodeLoginReloginCallback(this);
        LoginUser.getInstance().executeLoginRunnable(activity.activity, runnable);
    }
}
