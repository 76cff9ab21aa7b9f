/*
 * Runnable that starts the phone charge flow on the stored activity with a fresh
 * PhoneChargeHandler and the arguments "phone" and 2.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.handler.PhoneChargeHandler;

/**
 * 登录后打开话费充值
 */
final class RechargeJump implements Runnable {
    final BaseActivity activity;

    RechargeJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new PhoneChargeHandler().start(activity, "phone", 2);
    }
}
