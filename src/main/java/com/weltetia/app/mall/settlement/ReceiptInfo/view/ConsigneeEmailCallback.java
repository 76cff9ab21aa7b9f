/*
 * Text-change callback that copies each new input string into the activity's sendInvoiceRegionText
 * view, replacing what it showed, even when the string is empty.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.callback.InputChangeListener;

final class ConsigneeEmailCallback implements InputChangeListener {
    final ReceiptInfoEditNewActivity activity;

    ConsigneeEmailCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.app.mall.settlement.callback.InputChangeListener
    public final void onTextChanged(String text) {
        this.activity.sendInvoiceRegionText.setText(text);
    }
}
