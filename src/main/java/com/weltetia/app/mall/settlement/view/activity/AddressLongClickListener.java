/*
 * Opens an options dialog for an address on long press and picks the dialog by how many addresses
 * the activity's list holds.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.utils.AddressUtil;

final class AddressLongClickListener implements View.OnLongClickListener {
    final AddressListAdapter adapter;
    final UserAddress        address;

    AddressLongClickListener(AddressListAdapter adapter, UserAddress data) {
        this.adapter = adapter;
        this.address = data;
    }

    @Override
    public final boolean onLongClick(View v) {
        int size = AddressUtil.getAddressListSize(adapter.activity.listData);
        // More than one address gets the full dialog, told whether this address is the default and
        // the current selection. Exactly one gets the default-only dialog, and zero shows nothing.
        if (size > 1) {
            EditOrderAddressListActivity.showAddressOptionDialog(this.adapter.activity, address, address.IsDefaultAddr(), address.equals(this.adapter.activity.selectedAddress));
        } else if (size == 1) {
            EditOrderAddressListActivity.showDefaultOptionDialog(adapter.activity, address, address.IsDefaultAddr());
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
