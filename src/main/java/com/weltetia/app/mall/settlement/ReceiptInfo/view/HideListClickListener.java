/*
 * Click handler that hides the title bar view (8 is View.GONE) and asks the invoice presenter to
 * load the invoice data again.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class HideListClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    HideListClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.titleBarView.setVisibility(8);
        this.activity.invoicePresenter.loadInvoiceData();
    }
}
