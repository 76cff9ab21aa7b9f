/*
 * Address callback for the order activity that passes only the addresses-loaded event, with its
 * type and result, on to the activity. Status changes and deletions are received but ignored.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;

class AddressSelectListener implements AddressCallback {

    final NewFillOrderActivity activity;

    AddressSelectListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAddressesLoaded(int type,AllAddressByPin pin) {
        activity.onAddressLoaded(type,pin);
    }

    @Override
    public void onAddressStatusChanged(int i) {
    }

    @Override
    public void onAddressDeleted(int type, DeleteAddress result) {
        //no required
    }
}
