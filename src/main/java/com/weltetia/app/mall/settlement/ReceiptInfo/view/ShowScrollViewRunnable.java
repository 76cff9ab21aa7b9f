/*
 * Runnable that makes the activity's scroll view visible again; HideScrollViewRunnable does the
 * reverse and shows the blank view.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 显示滚动view
 */
class ShowScrollViewRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    ShowScrollViewRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
