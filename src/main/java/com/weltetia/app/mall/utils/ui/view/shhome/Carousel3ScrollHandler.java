/*
 * Runs on the main looper and advances the three-image pager one position for each accepted
 * message. msg.what is the position the pager held when the message was scheduled.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 楼层轮播自动切换：只处理最近一次安排的消息（obj 为安排时刻），未暂停且仍停在安排时的那一页才翻到下一页
 */
class Carousel3ScrollHandler extends Handler {
    final NewCarouselFigureView3 carouselView;

    Carousel3ScrollHandler(NewCarouselFigureView3 carouselView) {
        super(Looper.getMainLooper());
        this.carouselView = carouselView;
    }

    @Override
    public void handleMessage(Message msg) {
        NewCarouselFigureViewPager3 pager = carouselView.viewPager;
        // The checks are ordered so that the adapter is known non-null before getCount, and obj is
        // known to be a Long before it is cast.
        if (carouselView.paused || pager == null || pager.getAdapter() == null
                || !(msg.obj instanceof Long) || (Long) msg.obj != carouselView.lastSwitchTime
                || pager.getCurrentItem() != msg.what) {
            return;
        }
        int count = pager.getAdapter().getCount();
        if (count > 1) {
            // Wraps with a modulo: with count 4, what 3 goes to 0 and what 1 goes to 2.
            pager.setCurrentItem((msg.what + 1) % count, true);
        }
    }
}
