/*
 * Scrolls toward a selected row. An index above 10 queues a full scroll down; a lower index
 * scrolls smoothly to selectTop, but only when lastIndex is 0 or less.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class ScrollToPositionRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final int index;
    final int selectTop;

    ScrollToPositionRunnable(ReceiptInfoEditNewActivity activity, int index, int selectTop) {
        this.activity = activity;
        this.index = index;
        this.selectTop = selectTop;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.index > 10) {
            this.activity.post(new FullScrollRunnable(this.activity, View.FOCUS_DOWN));
        } else if (this.activity.lastIndex <= 0) {
            this.activity.scrollView.smoothScrollTo(0, this.selectTop);
        }
        // Recorded every time: after index 3, a later index 5 finds lastIndex 3 and does not
        // scroll.
        this.activity.lastIndex = this.index;
    }
}
