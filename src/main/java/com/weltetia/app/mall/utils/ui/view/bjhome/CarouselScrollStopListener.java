/*
 * Tracks whether the carousel floor is on screen across scroll events. It reports the pager's
 * exposure on each change from hidden to visible, and on resume while visible.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;

/**
 * 轮播楼层的滑动监听：滑入屏幕时上报当前图的曝光；回到前台时仍在屏幕上就再上报
 */
class CarouselScrollStopListener implements FloorScrollObserver {
    final CarouselFigureViewPager pager;
    /**
     * Visibility as of the last scroll event; starts false.
     */
    private boolean visible;

    CarouselScrollStopListener(CarouselFigureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        // The floor is the pager's parent; its top and height are tested against the scroll
        // window.
        View floor = (View) pager.getParent();
        if (floor == null) {
            // Before the pager is attached it has no parent, so visibility stays unchanged.
            return;
        }
        boolean nowVisible = JDHomeBJFragment.isViewVisible(scrollY, height, floor.getTop(), floor.getHeight());
        // Reporting only on the change from hidden to visible keeps repeated scrolls within view
        // from reporting again.
        if (nowVisible && !visible) {
            pager.reportExposure();
        }
        visible = nowVisible;
    }

    @Override
    public void onResume() {
        if (visible) {
            pager.reportExposure();
        }
    }
}
