/*
 * Runs on the floor pager's thread: it builds and installs an adapter from the page list. With
 * more than one page it moves without animation to position 1, because position 0 is a copy of the
 * last page; a single page stays at 0.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import java.util.ArrayList;

/**
 * 楼层轮播的数据到后，在主线程装上适配器；多于一页时停在第一页真实内容上（位置 1）
 */
class Pager2AttachTask implements Runnable {
    final NewCarouselFigureViewPager2 pager;
    final ArrayList pages;

    Pager2AttachTask(NewCarouselFigureViewPager2 pager, ArrayList pages) {
        this.pager = pager;
        this.pages = pages;
    }

    @Override
    public void run() {
        pager.setAdapter(pager.createAdapter(pages));
        if (pages.size() > 1) {
            pager.setCurrentItem(1, false);
        }
    }
}
