/*
 * Click handler that mirrors the gift-send one: it selects separate delivery, sets sendSeparate,
 * sets both radios by hand, shows the separate address layout and refreshes the bottom bar.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

final class DeliverSeparateClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    DeliverSeparateClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (!this.activity.separateSendRadio.isChecked()) {
            this.activity.onClickEventWithPageId("OrderInvoice_InvoiceDeliver", "2", "", "NeworderInvoiceInformation");
            this.activity.sendSeparate = true;
            this.activity.giftSendRadio.setChecked(false);
            this.activity.separateSendRadio.setChecked(true);
            this.activity.separateAddressLayout.setVisibility(View.VISIBLE);
            // Posted rather than run at once, so the scroll to the bottom waits until this click
            // handler has returned and the newly visible address layout has been set.
            this.activity.scrollView.post(new ScrollBottomRunnable(this));
            this.activity.refreshBottomBar();
        }
    }
}
