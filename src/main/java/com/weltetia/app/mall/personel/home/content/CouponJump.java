/*
 * A Runnable with no state that asks JumpManager to jump with code 262 and a fromWhere extra.
 */
package com.weltetia.app.mall.personel.home.content;

import android.os.Bundle;

import com.weltetia.app.mall.basic.JumpManager;

/**
 * 处理优惠券的跳转
 */
final class CouponJump implements Runnable {
    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        bundle.putString("fromWhere", "MyJD");
        JumpManager.getInstance().jump(bundle, 262);
    }
}
