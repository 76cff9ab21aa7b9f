/*
 * Address callback for the form activity that only reacts to deletes. Each delete result goes to
 * onAddressDeleted, while status changes and loaded lists are ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;

final class EditOrderAddressOperationListener implements AddressCallback {
    final EditOrderAddressActivityNew activity;

    EditOrderAddressOperationListener(EditOrderAddressActivityNew editOrderAddressActivity) {
        activity = editOrderAddressActivity;
    }

    @Override
    public final void onAddressDeleted(int i, DeleteAddress deleteAddress) {
        // The int code is dropped, so the activity handles every delete result the same way.
        activity.onAddressDeleted(deleteAddress);
    }

    @Override
    public final void onAddressStatusChanged(int i) {
    }

    @Override
    public final void onAddressesLoaded(int i, AllAddressByPin allAddressByPin) {
    }
}
