/*
 * Runnable that shows the carousel on the activity reached through the banner listener's activity
 * field.
 */
package com.weltetia.app.mall.appcenter;

final class BannerShowRunnable implements Runnable {
    final PromotionBannerListener listener;

    BannerShowRunnable(PromotionBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showCarousel();
    }
}
