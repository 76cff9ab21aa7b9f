/*
 * Click handler for one row's check box in the address choice list, keeping the adapter's
 * checkItems map down to a single chosen address so the boxes behave like a radio group.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.entity.UserAddress;

final class AddressCheckListener implements View.OnClickListener {
	final AddressChoiceAdapter adapter;
	final CheckBox checkBox;
	final int position;
	final UserAddress address;
	
	AddressCheckListener(AddressChoiceAdapter adapter, CheckBox checkBox, int position, UserAddress address) {
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.position = position;
		this.address = address;
	}

	@Override
	public final void onClick(View v) {
		if (checkBox.isChecked()) {
			// Clearing the map and redrawing unchecks the previously chosen row before this row is
			// recorded as the selection.
			if (adapter.checkItems.size() > 0) {
				adapter.checkItems.clear();
				adapter.notifyDataSetChanged();
			}
			adapter.checkItems.put(position, address);
			adapter.selectedPosition = position;
		} else {
			// Unchecking the only chosen row puts it back and redraws, so the box shows checked
			// again and a selection always remains.
			adapter.checkItems.remove(position);
			if (adapter.checkItems.size() <= 0) {
				adapter.checkItems.put(position, address);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
