/*
 * Cancels the slide floor's auto-slide runnable whenever a scroll leaves the floor outside the
 * visible window.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.view.View;

import com.weltetia.app.mall.home.FloorScrollObserver;
import com.weltetia.app.mall.home.JDHomeBJFragment;

/**
 * 幻灯楼层滑出屏幕时停下自动切换（滑回屏幕时由楼层的曝光再开始）
 */
class FloorVisibleListener implements FloorScrollObserver {
    final HomeSlideView slideView;

    FloorVisibleListener(HomeSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void onScroll(int scrollY, int height) {
        View parent = (View) slideView.getParent();
        // The floor's top on the page is the parent's top plus the view's top within it; with no
        // parent, the view's own top is used.
        int top = (parent == null ? 0 : parent.getTop()) + slideView.getTop();
        if (!JDHomeBJFragment.isViewVisible(scrollY, height, top, slideView.getHeight())) {
            // Only removes pending posts; coming back on screen does not repost from here.
            slideView.mHandler.removeCallbacks(slideView.runnable);
        }
    }

    @Override
    public void onResume() {
        // the floor's scroll handler shows its images again when it is on screen
    }
}
