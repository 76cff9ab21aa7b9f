package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * Hides the coupon panel once its out animation has played.
 */
class JshopCloseCouponDelayTask implements Runnable {

    final JshopBrandListActivity activity;

    JshopCloseCouponDelayTask(JshopBrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.couponPanel.setVisibility(View.GONE);
        activity.couponAnimContainer.setVisibility(View.GONE);
    }
}
