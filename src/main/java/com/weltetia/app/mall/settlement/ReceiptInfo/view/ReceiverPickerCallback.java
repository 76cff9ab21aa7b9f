/*
 * Forwards the receiver picker's success flag and chosen address to dispatchAddress with
 * typeProvince as the tag, so one dispatcher serves several pickers that differ only by tag.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * 增值税发票收票人地址选择回调，地区写入收票人地区栏
 */
final class ReceiverPickerCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    ReceiverPickerCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(boolean success, AddressGlobal address) {
        activity.dispatchAddress(success, activity.typeProvince, address);
    }
}
