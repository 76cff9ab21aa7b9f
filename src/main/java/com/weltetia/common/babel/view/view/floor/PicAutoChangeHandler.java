package com.weltetia.common.babel.view.view.floor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Autoplay of the picture card stack: a message still stamped with the floor's current token swipes
 * the top card out to the left, unless the page is paused. The swipe's removeFirstObjectInAdapter
 * schedules the next one.
 */
class PicAutoChangeHandler extends Handler {
    final BabelCarouselSwipePicView picView;

    PicAutoChangeHandler(BabelCarouselSwipePicView picView, Looper looper) {
        super(looper);
        this.picView = picView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!picView.isPause && msg.obj instanceof Long && (Long) msg.obj == picView.token) {
            picView.swipeView.swipeLeft();
        }
    }
}
