/*
 * Refreshes the invoice views first and the title visibility second, in that order, as one queued
 * step.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

final class RefreshInvoiceViewsRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshInvoiceViewsRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.refreshInvoiceViews();
        this.activity.refreshTitleVisibility();
    }
}
