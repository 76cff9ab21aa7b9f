/*
 * Smoothly scrolls the activity's scroll view back to (0, 0) when run. If scrollView is null, the
 * run does nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

class ScrollToTopRunnable implements Runnable {
    final NewFillOrderActivity activity;

    ScrollToTopRunnable(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.scrollView != null) {
            this.activity.scrollView.smoothScrollTo(0, 0);
        }
    }
}
