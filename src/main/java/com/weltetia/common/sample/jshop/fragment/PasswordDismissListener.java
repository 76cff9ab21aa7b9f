/*
 * Main-looper handler for the hot list: each HANDLER_REFRESH_SECKILL message refreshes the seckill
 * countdown, unless the fragment is already detached.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * HANDLER_REFRESH_SECKILL is the one-second seckill tick of the hot list.
 */
final class PasswordDismissListener extends Handler {
    final JShopHotFragment fragment;

    PasswordDismissListener(JShopHotFragment fragment) {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
        // created this handler.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A tick still queued after the fragment has detached is dropped, and any other message
        // code is ignored.
        if (msg.what == JShopHotFragment.HANDLER_REFRESH_SECKILL && !fragment.detached) {
            fragment.refreshSecKillCountdown();
        }
    }
}
