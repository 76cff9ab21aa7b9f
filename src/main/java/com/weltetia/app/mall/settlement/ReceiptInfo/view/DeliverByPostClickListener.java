/*
 * Click handler that switches delivery to the gift-send option: it logs a click event, clears
 * sendSeparate, sets the two radios by hand, hides the separate address block and refreshes the
 * bottom bar.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class DeliverByPostClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    DeliverByPostClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // A click when gift-send is already checked does nothing, so the event is not logged
        // twice.
        if (!this.activity.giftSendRadio.isChecked()) {
            this.activity.onClickEventWithPageId("OrderInvoice_InvoiceDeliver", "1", "", "NeworderInvoiceInformation");
            this.activity.sendSeparate = false;
            this.activity.giftSendRadio.setChecked(true);
            this.activity.separateSendRadio.setChecked(false);
            this.activity.separateAddressLayout.setVisibility(View.GONE);
            this.activity.refreshBottomBar();
        }
    }
}
