/*
 * On click, hides the keyboard, builds a starting address from the activity's normalAddress and
 * normalInvoice, and opens the sender picker with it.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 邮寄发票地区点击：从普通发票的收票人地址起选
 */
final class InvoicePutRegionClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    InvoicePutRegionClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.openSenderPicker(activity.buildAddressFromNormal(activity.normalAddress, activity.normalInvoice));
    }
}
