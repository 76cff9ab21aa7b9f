/*
 * Click handler that has the invoice presenter fill sendAddress from normalInvoice and passes the
 * result straight to applySendAddressNormal.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class ShowInvoiceTypeClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    ShowInvoiceTypeClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.applySendAddressNormal(this.activity.invoicePresenter.fillAddressFromVatInvoice(this.activity.sendAddress, this.activity.normalInvoice));
    }
}
