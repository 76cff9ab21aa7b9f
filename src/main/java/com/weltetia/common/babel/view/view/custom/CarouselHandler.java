package com.weltetia.common.babel.view.view.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Vertical picture carousel of a custom floor: every 3 seconds, while attached, the list scrolls
 * up to the next picture. The pictures stand twice, so after the last one the list shows the
 * first's copy, then jumps back to the top without a visible change.
 */
class CarouselHandler extends Handler {
    private static final int INTERVAL = 3000;
    final CustomVerticalCarousel view;

    CarouselHandler(CustomVerticalCarousel view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.itemCount > 1 && view.getChildCount() > view.itemCount) {
            view.currentItem++;
            if (view.currentItem > view.itemCount) {
                view.scrollTo(0, 0);
                view.currentItem = 1;
            }
            view.scrollTo(0, view.getChildAt(view.currentItem).getTop());
        }
        if (view.isViewAttach) {
            removeMessages(0);
            sendEmptyMessageDelayed(0, INTERVAL);
        }
    }
}
