/*
 * Handler that moves the activities carousel pager on each message. It acts only while the
 * carousel is not paused and has a pager with more than one child, and only when the message's
 * Long obj equals the carousel's current token, so messages from an older schedule are dropped.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

class ActivitiesCarouselHandler extends Handler {
    final ActivitiesCarouselFigureView carousel;

    ActivitiesCarouselHandler(ActivitiesCarouselFigureView carousel) {
        this.carousel = carousel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (carousel.isPause || carousel.pager == null || carousel.pager.getChildCount() <= 1) {
            return;
        }
        long token;
        try {
            // A missing or non-Long obj makes the unboxing cast throw, and the message is ignored.
            token = (Long) msg.obj;
        } catch (Exception e) {
            return;
        }
        if (carousel.token - token == 0) {
            int position = msg.what;
            // With count 3: what 0 goes to item 4 unless the pager is already at item 0, what 4
            // goes to item 2, and what 1 goes to item 2.
            if (position == 0 && carousel.pager.getCurrentItem() != 0) {
                carousel.pager.setCurrentItem(carousel.pager.getCount() + 1);
            } else if (position == carousel.pager.getCount() + 1) {
                carousel.pager.setCurrentItem(2);
            } else {
                carousel.pager.setCurrentItem(++position);
            }
        }
    }
}
