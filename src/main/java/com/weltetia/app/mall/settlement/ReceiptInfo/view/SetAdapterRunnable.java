/*
 * Builds a new ReceiptTitleAdapter over usualInvoiceValues on each run and sets it on the company
 * name list, so the list shows the same values that item clicks read by position.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.ReceiptInfo.invoice.adapter.ReceiptTitleAdapter;

final class SetAdapterRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;

    SetAdapterRunnable(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReceiptTitleAdapter receiptTitleAdapter = new ReceiptTitleAdapter(this.activity.usualInvoiceValues, this.activity.mActivity);
        this.activity.companyNameListView.setAdapter(receiptTitleAdapter);
        receiptTitleAdapter.notifyDataSetChanged();
    }
}
