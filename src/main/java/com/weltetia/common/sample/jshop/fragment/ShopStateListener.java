package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.utils.ActivityListener;

/**
 * Screen state from the host: the seckill tick stops while the screen is off and, once the user is
 * back, the time spent off is counted before it starts again.
 */
final class ShopStateListener implements ActivityListener {
    final JShopIndependentDynamicFragment fragment;

    ShopStateListener(JShopIndependentDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOff() {
        fragment.pendingTimestamp = System.currentTimeMillis();
        fragment.mHandler.removeMessages(11);
    }

    @Override
    public void onScreenOn() {
        // The lock screen may still be up; the tick resumes in onUserPresent.
    }

    @Override
    public void onUserPresent() {
        if (fragment.pendingTimestamp > 0) {
            fragment.updateSecKillTimeBy(fragment.pageLoader, System.currentTimeMillis() - fragment.pendingTimestamp);
            fragment.pendingTimestamp = 0;
            fragment.onDataLoaded();
        }
    }
}
