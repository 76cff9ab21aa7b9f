/*
 * Forwards any click on the view it is set on to the list activity's addNewAddress.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

final class CreateAddressClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;

    CreateAddressClickListener(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addNewAddress();
    }
}
