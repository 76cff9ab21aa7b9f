/*
 * Logs, then calls initData on the member activity reached through its VipLoginClickListener,
 * which hands this runnable to executeLoginRunnable.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.corelib.utils.Log;

/**
 * 登录后重新加载数据
 */
final class LoginJumpRunnable implements Runnable
{
    final VipLoginClickListener listener;

    LoginJumpRunnable(VipLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        Log.d("JshopMemberActivity", "登录后跳转的逻辑");

        listener.activity.initData();

    }
}
