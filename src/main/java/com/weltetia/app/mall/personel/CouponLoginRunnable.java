package com.weltetia.app.mall.personel;

/**
 * Runs once the user is signed in: clears the page's login callback, so its next onResume loads
 * the tab that the intent's "type" names.
 */
final class CouponLoginRunnable implements Runnable {
    final MyCouponAndGiftCardActivity activity;

    CouponLoginRunnable(MyCouponAndGiftCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyCouponAndGiftCardActivity.clearLoginCallback(activity, this);
    }
}
