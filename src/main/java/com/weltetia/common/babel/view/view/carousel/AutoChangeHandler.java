package com.weltetia.common.babel.view.view.carousel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Auto-advance of a product carousel: a message still carrying the current token moves the pager
 * one page on from the item it was posted at and posts the next one. Stale messages (after a
 * pause or a newer schedule) are dropped.
 */
class AutoChangeHandler extends Handler {
    private static final int INTERVAL = 4000;
    final CarouselProductView view;

    AutoChangeHandler(CarouselProductView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.isPause || view.pager == null || !(msg.obj instanceof Long) || (Long) msg.obj != view.token) {
            return;
        }
        view.pager.setCurrentItem(msg.what + 1, true);
        view.autoChangeViewPagerPosition(INTERVAL);
    }
}
