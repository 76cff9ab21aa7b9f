/*
 * Stores the loaded address info in the form activity's addressAllInfo field first, then passes
 * the same object on to onAddressSaved.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.AddressAllInfo;

final class AddressSelectedCallback implements NewAddressBaseActivity.AddressInfoListener {
    final EditOrderAddressActivityNew activity;

    AddressSelectedCallback(EditOrderAddressActivityNew editOrderAddressActivity) {
        activity = editOrderAddressActivity;
    }

    @Override
    public final void onAddressInfoLoaded(boolean flag, AddressAllInfo addressAllInfo) {
        activity.addressAllInfo = addressAllInfo;
        activity.onAddressSaved(addressAllInfo);
    }
}
