/*
 * Hides both message badge views of the shop activity, the red dot and the number, so that no
 * unread indicator is shown.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class GoodShopHideBadgeRunnable implements Runnable {
    final JShopGoodShopActivity activity;

    GoodShopHideBadgeRunnable(JShopGoodShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.msgPoint.setVisibility(View.GONE);
        activity.msgNum.setVisibility(View.GONE);
    }
}
