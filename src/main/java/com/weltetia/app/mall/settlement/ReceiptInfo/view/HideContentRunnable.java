/*
 * Hides the scroll view (visibility 8 is View.GONE), then rebuilds the title bar through
 * initTitleBar.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

final class HideContentRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    HideContentRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.scrollView.setVisibility(8);
        this.activity.initTitleBar();
    }
}
