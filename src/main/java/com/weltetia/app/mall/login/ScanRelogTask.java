/*
 * Logs out the current online session through LoginUserBase, then passes a ScanCodeReloginTask to
 * LoginUser.executeLoginRunnable with the activity's activity field. The logout always runs before
 * the helper is called.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;

final class ScanRelogTask implements Runnable {
    final ScanCodeLoginActivity activity;

    ScanRelogTask(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScanCodeReloginTask runable = new ScanCodeReloginTask(this);
        LoginUserBase.logoutOnlineInfo();
        LoginUser.getInstance().executeLoginRunnable(this.activity.activity, runable);
    }
}
