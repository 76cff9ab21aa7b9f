package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Passes the add-address click entirely to createNewAddress on the list activity.
 */
final class AddAddressClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;

    AddAddressClickListener(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    public final void onClick(View view) {
        EditOrderAddressListActivity.createNewAddress(activity);
    }
}
