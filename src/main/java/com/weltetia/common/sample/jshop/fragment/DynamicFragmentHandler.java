package com.weltetia.common.sample.jshop.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 11 is the one-second seckill tick of JShopIndependentDynamicFragment; each tick queues
 * the next.
 */
final class DynamicFragmentHandler extends Handler {
    final JShopIndependentDynamicFragment fragment;

    DynamicFragmentHandler(JShopIndependentDynamicFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11 && fragment.isAdded()) {
            fragment.onDataLoaded();
        }
    }
}
