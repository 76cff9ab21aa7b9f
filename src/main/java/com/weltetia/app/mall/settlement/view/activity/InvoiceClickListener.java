/*
 * Handles the invoice click. It logs the event, then asks the activity's navigator, cast to
 * AddressNavigator, to open invoice editing with the activity's current order, order params and
 * invoice params, all read at the moment of the click.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.settlement.navigator.AddressNavigator;

class InvoiceClickListener implements View.OnClickListener {
    final NewFillOrderActivity activity;

    InvoiceClickListener(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickEventWithPageId("Neworder_Invoice", "", this.activity.getEventParam(), "SettleAccounts_OrderNew");
        ((AddressNavigator) this.activity.getNavigator()).openInvoiceEdit(this.activity, this.activity.currentOrder, this.activity.orderParams, this.activity.invoiceParams);
    }
}
