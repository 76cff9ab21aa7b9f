/*
 * Click handler that dismisses the soft keyboard only while invoiceTypeId is 1; for every other
 * invoice type the click has no effect.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class HideSoftInputClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    HideSoftInputClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (this.activity.invoiceTypeId == 1) {
            this.activity.hideSoftInput();
        }
    }
}
