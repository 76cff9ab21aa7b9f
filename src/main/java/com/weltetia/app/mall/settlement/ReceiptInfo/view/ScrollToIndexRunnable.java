/*
 * Scrolls for a newly checked radio index and records that index in the activity's lastIndex.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 根据index滚动到底部或指定位置
 */
class ScrollToIndexRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final int index;
    final int scrollY;

    ScrollToIndexRunnable(ReceiptInfoEditNewActivity activity, int index, int scrollY) {
        this.activity = activity;
        this.index = index;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        // Indexes above 10 scroll to the bottom. Otherwise it smooth-scrolls to scrollY only when
        // the previous index was below 1, so later small indexes leave the position alone.
        if (index > 10) {
            activity.post(new FullScrollRunnable(activity, View.FOCUS_DOWN));
        } else if (activity.lastIndex < 1) {
            activity.scrollView.smoothScrollTo(0, scrollY);
        }
        activity.lastIndex = index;
    }
}
