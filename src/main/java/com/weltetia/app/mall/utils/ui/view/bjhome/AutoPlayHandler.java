/*
 * Runs on the main looper and turns one scheduled message into one page step of the
 * CarouselFigureViewPager. It then asks the carousel to schedule the next step.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 轮播图自动切换：只处理最近一次安排的消息（obj 为安排时刻），且翻页前仍停在安排时的那一页、未暂停
 */
class AutoPlayHandler extends Handler {
    final CarouselFigureView carouselView;

    AutoPlayHandler(CarouselFigureView carouselView) {
        super(Looper.getMainLooper());
        this.carouselView = carouselView;
    }

    @Override
    public void handleMessage(Message msg) {
        CarouselFigureViewPager pager = carouselView.pager;
        // The pager is read fresh on each message, and fewer than two pages means there is nothing
        // to cycle.
        if (carouselView.paused || pager == null || pager.getCount() <= 1
                || !(msg.obj instanceof Long) || (Long) msg.obj != carouselView.lastTouchTime
                || pager.getCurrentItem() != msg.what) {
            return;
        }
        // Wraps to the first page: with 5 pages, page 4 gives (4 + 1) % 5 = 0.
        int next = (msg.what + 1) % pager.getCount();
        pager.setCurrentItem(next, true);
        // The next step is keyed to the new page, so it fires only if the user has not swiped away
        // from it.
        carouselView.scheduleAfterAutoPlay(next);
    }
}
