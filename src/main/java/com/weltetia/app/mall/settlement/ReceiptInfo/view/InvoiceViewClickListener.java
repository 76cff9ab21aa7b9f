/*
 * Click handler that passes each click, with the clicked view, to the activity's
 * onInvoiceViewClick, so one method can serve several views.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class InvoiceViewClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    InvoiceViewClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.onInvoiceViewClick(v);
    }
}
