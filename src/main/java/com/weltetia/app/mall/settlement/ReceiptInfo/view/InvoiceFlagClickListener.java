/*
 * Click handler that only sets the activity's pageEventSent flag; it changes no view and ignores
 * which view was clicked.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class InvoiceFlagClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    InvoiceFlagClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.pageEventSent = true;
    }
}
