/*
 * Wraps confirmQrLogin in a ScanLoginFinishTask and passes it to LoginUser.executeLoginRunnable
 * with the activity's activity field, so the confirmation goes through that helper rather than
 * being called directly.
 */
package com.weltetia.app.mall.login;

import com.weltetia.app.mall.utils.LoginUser;

final class ScanLoginTask implements Runnable {
    final ScanCodeLoginActivity activity;

    ScanLoginTask(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScanLoginFinishTask runable = new ScanLoginFinishTask(this);
        LoginUser.getInstance().executeLoginRunnable(this.activity.activity, runable);
    }
}
