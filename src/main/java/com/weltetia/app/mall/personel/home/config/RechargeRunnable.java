package com.weltetia.app.mall.personel.home.config;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.BaseActivity;

/**
 * Deferred until after login by handleConfigClick. Opens recharge through JumpUtils2 on the held
 * activity.
 */
final class RechargeRunnable implements Runnable {
    final BaseActivity activity;
    RechargeRunnable(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        JumpUtils2.openRecharge(activity);
    }
}
