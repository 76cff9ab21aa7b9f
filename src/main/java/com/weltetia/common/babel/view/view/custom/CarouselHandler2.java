package com.weltetia.common.babel.view.view.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Auto-play of a custom floor's video carousel: every 3 seconds, while attached and while no
 * video plays, the pager turns to its next video.
 */
class CarouselHandler2 extends Handler {
    private static final int INTERVAL = 3000;
    final CustomVideoCarousel carousel;

    CarouselHandler2(CustomVideoCarousel carousel, Looper looper) {
        super(looper);
        this.carousel = carousel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!carousel.isReleased) {
            return;
        }
        if (carousel.mList.size() > 1 && carousel.mViewPager != null) {
            carousel.mViewPager.setCurrentItem(carousel.mViewPager.getCurrentItem() + 1);
        }
        if (carousel.isViewAttach) {
            carousel.startPlay();
        }
    }
}
