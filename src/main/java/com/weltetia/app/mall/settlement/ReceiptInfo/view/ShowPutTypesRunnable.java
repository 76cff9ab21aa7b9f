package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

import com.weltetia.common.entity.InvoicePutTypeMap;

import java.util.List;

/**
 * Rebuilds the put-type buttons from the given list, passing index through to each update.
 */
class ShowPutTypesRunnable implements Runnable {
    final ReceiptInfoEditNewActivity activity;
    final List invoicePutTypes;
    final int index;

    ShowPutTypesRunnable(ReceiptInfoEditNewActivity activity, List invoicePutTypes, int index) {
        this.activity = activity;
        this.invoicePutTypes = invoicePutTypes;
        this.index = index;
    }

    @Override
    public void run() {
        activity.makeInvoiceTypeLayout.setVisibility(View.VISIBLE);
        // All three buttons are hidden first, so a button from an earlier run only comes back if
        // updateInvoicePutLayout is called for it.
        activity.makeInvoiceWay1Button.setVisibility(View.GONE);
        activity.makeInvoiceWay2Button.setVisibility(View.GONE);
        activity.makeInvoiceWay3Button.setVisibility(View.GONE);
        for (int i = 0, size = invoicePutTypes.size(); i < size; ++i) {
            final InvoicePutTypeMap invoicePutTypeMap = (InvoicePutTypeMap) invoicePutTypes.get(i);
            if (null != invoicePutTypeMap) {
                // Null entries and put types other than 1, 2 or 3 are skipped.
                switch (invoicePutTypeMap.getInvoicePutType()) {
                    case 1:
                        activity.bindInvoicePutButton(activity.makeInvoiceWay1Button, invoicePutTypeMap, index);
                        break;
                    case 2:
                        activity.bindInvoicePutButton(activity.makeInvoiceWay2Button, invoicePutTypeMap, index);
                        break;
                    case 3:
                        activity.bindInvoicePutButton(activity.makeInvoiceWay3Button, invoicePutTypeMap, index);
                        break;
                }
            }
        }
    }

}
