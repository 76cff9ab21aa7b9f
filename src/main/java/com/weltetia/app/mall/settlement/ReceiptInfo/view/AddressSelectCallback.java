/*
 * Receives the address chosen in the picker, redraws the activity's address view with it, and then
 * stores it as the activity's selected address.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.app.mall.settlement.AddressSelectedListener;

/**
 * 地址选择器选中回调
 */
class AddressSelectCallback implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;

    AddressSelectCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(boolean bool, AddressGlobal addressGlobal) {
        activity.updateAddress(bool, activity.addressView, addressGlobal);
        // SaveAddressClickListener reads this field when the address is saved.
        activity.selectedAddress = addressGlobal;
    }
}
