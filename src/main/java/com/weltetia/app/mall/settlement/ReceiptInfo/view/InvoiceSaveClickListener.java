/*
 * On click, builds a map list from the invoice address and the invoice data through getListMap and
 * hands it to saveInvoice.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 点击保存发票信息
 */
class InvoiceSaveClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    InvoiceSaveClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveInvoice(activity.getListMap(activity.invoiceAddress, activity.invoiceData));
    }
}
