/*
 * Takes an address choice, shows it in the activity's invoice delivery address view with its
 * validity flag, then stores it as the activity's selected address.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.AddressSelectedListener;
import com.weltetia.common.entity.AddressGlobal;

class AddressSelectCallback2 implements AddressSelectedListener {
    final ReceiptInfoEditNewActivity activity;
    AddressSelectCallback2(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(boolean isValid, AddressGlobal address) {
        activity.updateAddressContent(isValid, activity.invoicePutAddressView, address);
        activity.selectedAddress = address;
    }
}
