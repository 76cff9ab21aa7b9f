/*
 * Advances the carousel when a timed message arrives, but acts only if the message's token still
 * equals carousel.token, so messages from an earlier schedule are ignored. The message's what
 * holds the page it was sent from and its obj holds the token as a Long. Nothing happens while the
 * carousel is paused or when the pager has fewer than two children or pages.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltetia.app.mall.home.floor.presenter.impl.ScaleCarouseFigurePresenter;

class ScaleCarouselHandler extends Handler {

    final MallFloor_ScaleCarouseFigureView carousel;

    ScaleCarouselHandler(MallFloor_ScaleCarouseFigureView mallFloor_ScaleCarouseFigureView, Looper looper) {
        super(looper);
        this.carousel = mallFloor_ScaleCarouseFigureView;
    }

    @Override
    public void handleMessage(Message msg) {

        if (carousel.isPause || carousel.pager == null || carousel.pager.getChildCount() <= 1 || carousel.pager.getAdapter() == null
                || carousel.pager.getAdapter().getCount() < 2) {
            return;
        }

        long token = 0;
        try {
            // A null or non-Long obj throws during the cast or unboxing, and the message is
            // dropped.
            token = (Long) msg.obj;
        } catch (Exception e) {
            return;
        }

        if ((carousel.token - token) == 0) {

            int from = msg.what;
            // If the user moved the pager since the message was sent, its current page wins over
            // what.
            if (from != carousel.pager.getCurrentItem()) { //当前页变了,进行修正
                from = carousel.pager.getCurrentItem();
            }

            if (((ScaleCarouseFigurePresenter) carousel.presenter).isCarousel()) {
                carousel.setCurrentItem(from);
            } else {
                // 切换到下一页
                carousel.pager.setCurrentItem((from + 1) % carousel.pager.getAdapter().getCount());
            }
        }
    }

}
