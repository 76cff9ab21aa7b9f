/*
 * Runnable that refreshes the activity's invoice views first and then its invoice state.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

/**
 * 刷新发票相关view
 */
class RefreshPriceRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    RefreshPriceRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshInvoiceViews();
        activity.refreshInvoiceState();
    }
}
