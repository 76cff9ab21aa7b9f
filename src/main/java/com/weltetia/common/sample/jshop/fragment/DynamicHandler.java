package com.weltetia.common.sample.jshop.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 11 is the one-second seckill tick of JShopDynamicFragment; each tick queues the next.
 */
final class DynamicHandler extends Handler {
    final JShopDynamicFragment fragment;

    DynamicHandler(JShopDynamicFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11 && !fragment.isDetached) {
            fragment.refreshSecKillState();
        }
    }
}
