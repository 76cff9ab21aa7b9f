package com.weltetia.app.mall.personel.home.config;

import android.content.Intent;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.PhoneChargeActivity;

/**
 * Deferred until after login by handleConfigClick. Opens the phone recharge screen from the held
 * activity.
 */
final class RechargeRunnable implements Runnable {
    final BaseActivity activity;
    RechargeRunnable(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.startActivity(new Intent(activity, PhoneChargeActivity.class));
    }
}
