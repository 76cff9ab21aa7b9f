/*
 * Receives a chosen address, hands it to the activity's setReceiptInfo along with
 * companyRequestCode, then stores it in sendAddress.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.app.mall.settlement.AddressGlobalCallback;
import com.weltetia.common.entity.AddressGlobal;

final class AddressSelectedCallback implements AddressGlobalCallback {
    final ReceiptInfoEditNewActivity activity;

    AddressSelectedCallback(ReceiptInfoEditNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.weltetia.app.mall.settlement.AddressGlobalCallback
    public final void onAddressResult(boolean success, AddressGlobal address) {
        // setReceiptInfo runs before sendAddress is assigned, so any read of sendAddress inside
        // that call still sees the previous address.
        this.activity.setReceiptInfo(true, this.activity.companyRequestCode, address);
        this.activity.sendAddress = address;
    }
}
