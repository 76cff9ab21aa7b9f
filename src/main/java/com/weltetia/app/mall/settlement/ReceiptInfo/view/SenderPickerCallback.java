/*
 * Passes the sender picker's success flag and address to dispatchAddress with the typeCity tag;
 * the activity routes the result by that tag, and this class keeps no state of its own.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * 单独寄送发票地址选择回调，地区写入寄送地区栏
 */
final class SenderPickerCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    SenderPickerCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(boolean success, AddressGlobal address) {
        activity.dispatchAddress(success, activity.typeCity, address);
    }
}
