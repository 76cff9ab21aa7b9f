/*
 * Advances the carousel one step per message, reading the page index from what and a Long token
 * from obj. The pager moves only when the view is not paused, has at least two pages and an
 * adapter, and the token equals the view's current token, so messages queued under an older token
 * are ignored.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.utils.ui.view.CarouselFigureViewPager;

/**
 * 轮播消息执行器
 *
 */
class CarouselHandler extends Handler {

    final LiangfanCarouselFigureView carouselView;

    CarouselHandler(LiangfanCarouselFigureView carouselView) {
        super();
        this.carouselView = carouselView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!carouselView.isPause) {
            if ((carouselView.pager == null || carouselView.pager.getChildCount() <= 1 || carouselView.pager.getAdapter() == null || carouselView.pager.getAdapter().getCount() < 2)) {
                return;
            }

            int what = msg.what;
            long token;
            try {
                // A missing or non-Long obj ends handling silently.
                token = (Long) msg.obj;
            } catch (Exception e) {
                return;
            }
            if ((carouselView.token - token) == 0L) {
                if (carouselView.isCarousel) {
                    // With looping on, what 0 while not on item 0 jumps to realCount+1, what equal
                    // to realCount+1 jumps to item 2, and anything else steps forward; with 3 real
                    // pages, what 2 goes to item 3.
                    if (what == 0 && carouselView.pager.getCurrentItem() != 0) {
                        what = carouselView.pager.getRealCount() + 1;
                        carouselView.pager.setCurrentItem(what);
                    } else if (what == carouselView.pager.getRealCount() + 1) {
                        carouselView.pager.setCurrentItem(2);
                    } else {
                        carouselView.pager.setCurrentItem(++what);
                    }
                } else {
                    // Without looping the index wraps by the adapter count; with 4 items, what 3
                    // goes to item 0.
                    carouselView.pager.setCurrentItem((++what) % carouselView.pager.getAdapter().getCount());
                }
            }
        }
    }
}
