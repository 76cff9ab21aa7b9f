/*
 * Runnable that builds the carousel adapter from the parsed pages via setCommercials and installs
 * it. For two or more pages it then jumps without animation to position 1, because position 0 is a
 * padding copy.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import java.util.ArrayList;

/**
 * 轮播图解析后，在主线程装上适配器；多于一页时停在第一页真实内容上（位置 1）
 */
class ResetCommercialsRunnable implements Runnable {
    final CarouselFigureViewPager pager;
    final ArrayList pages;

    ResetCommercialsRunnable(CarouselFigureViewPager pager, ArrayList pages) {
        this.pager = pager;
        this.pages = pages;
    }

    @Override
    public void run() {
        pager.setAdapter(pager.setCommercials(pages));
        if (pages.size() > 1) {
            pager.setCurrentItem(1, false);
        }
    }
}
