/*
 * Text-change callback that copies each new input string into consigneeRegionText, so that view
 * shows the latest text passed to onTextChanged.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.callback.InputChangeListener;

final class ConsigneeNameCallback implements InputChangeListener {
    final ReceiptInfoEditNewActivity activity;

    ConsigneeNameCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.app.mall.settlement.callback.InputChangeListener
    public final void onTextChanged(String text) {
        this.activity.consigneeRegionText.setText(text);
    }
}
