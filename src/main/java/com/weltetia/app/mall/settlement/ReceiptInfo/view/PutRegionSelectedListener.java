/*
 * Receives region text from an input change callback and writes it unchanged into the invoice put
 * region field, replacing the text it held.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.callback.InputChangeListener;

/**
 * 邮寄发票地区选中后写入邮寄地区栏
 */
final class PutRegionSelectedListener implements InputChangeListener {
    final ReceiptInfoEditNewActivity activity;

    PutRegionSelectedListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String text) {
        activity.invoicePutRegionText.setText(text);
    }
}
