/*
 * Handles a click on an address checkbox after Android has already toggled it, keeping at most one
 * address in the adapter's checkItems. Once one is chosen, one always stays chosen.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.UserAddress;

class AddressCheckClickListener implements View.OnClickListener {

    final AddressAdapter adapter;
    final CheckBox checkBox;
    final int position;
    final UserAddress address;

    AddressCheckClickListener(AddressAdapter adapter, CheckBox checkBox, int position, UserAddress address) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = checkBox.isChecked();
        if (isChecked) {
            // Drops the old choice and redraws the list, so the previously checked row shows
            // unchecked.
            if (adapter.checkItems.size() > 0) {
                adapter.checkItems.clear();
                adapter.notifyDataSetChanged();
            }
            adapter.checkItems.put(position, address);
            adapter.checkedPosition = position;
        } else {
            adapter.checkItems.remove(position);
            // Unchecking the only selection puts it back and redraws, so the row turns checked
            // again and the selection never becomes empty.
            if (adapter.checkItems.size() < 1) {
                adapter.checkItems.put(position, address);
                adapter.notifyDataSetChanged();
            }

        }
    }
}
