package com.weltetia.app.mall.settlement.ReceiptInfo.view;

final class ScrollBottomRunnable implements Runnable {
    final DeliverSeparateClickListener clickListener;

    ScrollBottomRunnable(DeliverSeparateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 130 is View.FOCUS_DOWN, so this scrolls to the bottom of the form.
        this.clickListener.activity.scrollView.fullScroll(130);
    }
}
