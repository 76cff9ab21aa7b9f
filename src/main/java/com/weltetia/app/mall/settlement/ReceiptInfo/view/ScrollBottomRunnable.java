/*
 * Runnable posted by the separate-delivery click handler; it reaches the scroll view through that
 * listener's activity field instead of holding the activity itself.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class ScrollBottomRunnable implements Runnable {
    final DeliverSeparateClickListener clickListener;

    ScrollBottomRunnable(DeliverSeparateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Scrolls to the bottom of the form.
        this.clickListener.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
