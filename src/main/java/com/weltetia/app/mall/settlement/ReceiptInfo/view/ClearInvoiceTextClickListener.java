/*
 * Click handler that empties the activity's company name field and leaves every other field and
 * flag untouched.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class ClearInvoiceTextClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ClearInvoiceTextClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.companyNameEdit.setText("");
    }
}
