/*
 * Forwards an address picker result and its success flag to the activity's dispatchAddress, tagged
 * with typeArea so the activity can tell which field receives it.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

/**
 * 邮寄发票地址选择回调，地区写入邮寄地区栏
 */
final class CompanyPickerCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    CompanyPickerCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(boolean success, AddressGlobal address) {
        activity.dispatchAddress(success, activity.typeArea, address);
    }
}
