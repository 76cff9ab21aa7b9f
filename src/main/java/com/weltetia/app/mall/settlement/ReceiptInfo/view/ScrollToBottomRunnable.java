/*
 * Runnable posted by SeparateDeliverClickListener; it reaches the activity through that listener
 * and scrolls the scroll view to the bottom.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
    final SeparateDeliverClickListener owner;

    ScrollToBottomRunnable(SeparateDeliverClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
