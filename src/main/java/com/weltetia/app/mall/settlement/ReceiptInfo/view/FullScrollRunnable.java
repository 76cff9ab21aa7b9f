/*
 * Runnable that scrolls the activity's scroll view fully in the given direction, such as
 * View.FOCUS_DOWN when posted by ScrollToIndexRunnable.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

/**
 * 滑动到顶/底
 */
class FullScrollRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final int direction;

    FullScrollRunnable(ReceiptInfoEditNewActivity activity, int direction) {
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(direction);
    }
}
