package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.common.entity.settlement.AllAddressByPin;

/**
 * Forwards loaded addresses to the activity. A failed load is ignored, so nothing is shown here.
 */
class AddressSelectListener implements AddressCallback {

    final NewFillOrderActivity activity;

    AddressSelectListener(NewFillOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAddressLoaded(int type,AllAddressByPin pin) {
        activity.onAddressLoaded(type,pin);
    }

    @Override
    public void onAddressFailed(int i) {
    }
}
