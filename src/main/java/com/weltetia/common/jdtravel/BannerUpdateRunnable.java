/*
 * Shows or hides the banner area once banners are loaded, and gives the carousel a
 * BannerAdapterListener that reads the activity's list.
 */
package com.weltetia.common.jdtravel;

import android.graphics.Color;
import android.view.View;

final class BannerUpdateRunnable implements Runnable {
    final BannerLoadListener listener;

    BannerUpdateRunnable(BannerLoadListener loadListener) {
        this.listener = loadListener;
    }

    @Override
    public final void run() {
        // With no carousel or an empty list, the whole banner container is hidden and no data
        // source is set.
        if (this.listener.activity.carousel == null || this.listener.activity.bannerList.size() <= 0) {
            this.listener.activity.bannerContainer.setVisibility(View.GONE);
            return;
        }
        this.listener.activity.bannerContainer.setVisibility(View.VISIBLE);
        this.listener.activity.carousel.setBackgroundColor(Color.parseColor("#ffffff"));
        this.listener.activity.carousel.setDataSource(new BannerAdapterListener(this));
    }
}
