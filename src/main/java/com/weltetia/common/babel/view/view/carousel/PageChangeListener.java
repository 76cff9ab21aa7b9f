package com.weltetia.common.babel.view.view.carousel;

import android.support.v4.view.ViewPager;

/**
 * Moves the carousel's cursor to the real page shown. While the user drags, auto-advance stops;
 * once the pager settles, it starts again.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    private static final int INTERVAL = 4000;
    final CarouselProductView view;

    PageChangeListener(CarouselProductView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (view.iCarouselCursor != null) {
            view.iCarouselCursor.toggleCursor(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            view.token = System.currentTimeMillis();
        } else if (state == ViewPager.SCROLL_STATE_IDLE && !view.isPause && view.pager.getPageCount() > 1) {
            view.autoChangeViewPagerPosition(INTERVAL);
        }
    }
}
