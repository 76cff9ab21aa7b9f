package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.utils.ActivityListener;
import com.weltetia.common.sample.jshop.utils.JShopDynamicUtils;

/**
 * Screen state for the hot list: the seckill tick stops while the screen is off and, once the user
 * is back, starts again after the time spent off is counted.
 */
final class PasswordDialogDismissListener implements ActivityListener {
    final JShopHotFragment fragment;
    private long screenOffTime = 0;

    PasswordDialogDismissListener(JShopHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOff() {
        screenOffTime = System.currentTimeMillis();
        fragment.mHandler.removeMessages(JShopHotFragment.HANDLER_REFRESH_SECKILL);
    }

    @Override
    public void onScreenOn() {
        // The lock screen may still be up; the tick resumes in onUserPresent.
    }

    @Override
    public void onUserPresent() {
        if (screenOffTime > 0) {
            JShopDynamicUtils.passTime(fragment.pageLoader, System.currentTimeMillis() - screenOffTime);
            screenOffTime = 0;
            fragment.refreshSecKillCountdown();
        }
    }
}
