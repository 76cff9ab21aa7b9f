/*
 * On click, hides the keyboard and opens the receiver picker seeded with an address built from
 * normalAddress and normalInvoice, the same seed that the put region click uses.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.view.View;

/**
 * 单独寄送发票地区点击：从普通发票的收票人地址起选
 */
final class SendRegionClickListener implements View.OnClickListener {
    final ReceiptInfoEditNewActivity activity;

    SendRegionClickListener(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.openReceiverPicker(activity.buildAddressFromNormal(activity.normalAddress, activity.normalInvoice));
    }
}
