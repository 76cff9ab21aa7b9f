/*
 * Clears the stored online login info, then hands a restart task to LoginUser.executeLoginRunnable
 * together with the activity's activity field.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;

class ScanCodeLoginLogoutTask implements Runnable {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginLogoutTask(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Runnable runnable = new ScanCodeLoginRestartTask(this);
        LoginUserBase.logoutOnlineInfo();
        LoginUser.getInstance().executeLoginRunnable(activity.activity, runnable);
    }
}
