package com.weltetia.common.babel.view.view.floor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The suit carousel's autoplay: each tick (message 0) turns to the next page and, while the view
 * is attached and its animation not stopped, schedules the next tick 3s later.
 */
class PlayHandler extends Handler {
    final ProductSuitItemView suitView;

    PlayHandler(ProductSuitItemView suitView, Looper looper) {
        super(looper);
        this.suitView = suitView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 0 || suitView.isStopAnimation || !suitView.isViewAttach) {
            return;
        }
        suitView.viewPager.setCurrentItem(suitView.viewPager.getCurrentItem() + 1);
        sendEmptyMessageDelayed(0, 3000);
    }
}
