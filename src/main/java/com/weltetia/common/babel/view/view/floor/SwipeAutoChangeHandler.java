package com.weltetia.common.babel.view.view.floor;

import android.os.Handler;
import android.os.Message;

/**
 * Autoplay of the product card stack: a message still stamped with the floor's current token swipes
 * the top card out to the left, unless the page is paused. The swipe's removeFirstObjectInAdapter
 * schedules the next one.
 */
class SwipeAutoChangeHandler extends Handler {
    final BabelCarouselSwipeView swipeView;

    SwipeAutoChangeHandler(BabelCarouselSwipeView swipeView) {
        this.swipeView = swipeView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!swipeView.isPause && msg.obj instanceof Long && (Long) msg.obj == swipeView.token) {
            swipeView.swipeView.swipeLeft();
        }
    }
}
