/*
 * Alternates a HomeSlideView between its two positions. It reposts itself on the view's handler
 * every VIEW_CHANGE_INTERVAL.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

/**
 * 幻灯楼层自动切换：在两张图之间来回切换，楼层显示时每隔 VIEW_CHANGE_INTERVAL 一次
 */
class AutoSlideRunnable implements Runnable {
    final HomeSlideView slideView;

    AutoSlideRunnable(HomeSlideView slideView) {
        this.slideView = slideView;
    }

    @Override
    public void run() {
        // With no layout, or while the view is not shown, it returns without reposting, which ends
        // the cycle.
        if (slideView.layout == null || !slideView.isShown()) {
            return;
        }
        // While a slide is moving, this step is skipped but the next one is still scheduled.
        if (!slideView.moving) {
            // A left edge at zero or more means the layout sits at its left position, so it moves
            // right; otherwise it moves back left.
            if (slideView.layout.getLeft() >= 0) {
                slideView.scrollToRight();
            } else {
                slideView.scrollToLeft();
            }
        }
        // Removing first leaves at most one pending post of this runnable.
        slideView.mHandler.removeCallbacks(this);
        slideView.mHandler.postDelayed(this, slideView.VIEW_CHANGE_INTERVAL);
    }
}
