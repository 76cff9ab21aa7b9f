package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.utils.JShopDynamicUtils;

/**
 * Screen state from the host: the seckill tick stops while the screen is off and, once the user is
 * back, starts again after the time spent off is counted.
 */
final class ActivityListenerAdapter implements ActivityListener {
    final JShopDynamicFragment fragment;

    ActivityListenerAdapter(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOff() {
        fragment.isPaused = true;
        fragment.lastStartTime = System.currentTimeMillis();
        fragment.mHandler.removeMessages(11);
    }

    @Override
    public void onScreenOn() {
        // The lock screen may still be up; the tick resumes in onUserPresent.
    }

    @Override
    public void onUserPresent() {
        if (fragment.isPaused) {
            fragment.isPaused = false;
            JShopDynamicUtils.passTime(fragment.productLoader, System.currentTimeMillis() - fragment.lastStartTime);
            fragment.refreshSecKillState();
        }
    }
}
