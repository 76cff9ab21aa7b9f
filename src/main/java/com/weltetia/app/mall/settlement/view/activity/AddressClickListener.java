/*
 * Opens an address for editing from its row's edit area, passing the selection state the adapter
 * worked out when it drew the row.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.entity.UserAddress;

final class AddressClickListener implements View.OnClickListener {
    final AddressListAdapter adapter;
    final UserAddress        address;
    final boolean            selected;

    AddressClickListener(AddressListAdapter adapter, UserAddress data, boolean isSelected) {
        this.adapter = adapter;
        this.address = data;
        this.selected = isSelected;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);

        EditOrderAddressListActivity.editAddress(this.adapter.activity, address, selected);

        // The view stays disabled for 1000 ms, so repeated taps in that window are ignored.
        adapter.activity.post(new ReenableViewRunnable(this, v), 1000);
    }
}
