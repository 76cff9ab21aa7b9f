/*
 * Shows a list of user addresses, each row a checkbox and the address text, and keeps at most one
 * of them checked. The selection lives in checkItems, a map from row position to address, together
 * with checkedPosition. AddressCheckClickListener rewrites both when a checkbox is clicked, and
 * RowClickListener forwards row taps to that same checkbox. On its first bind of row 0, getView
 * clicks that row's checkbox so the first address starts selected.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.ui.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressAdapter extends BaseAdapter {

    /**
     * Position of the last selected row, used as the key into checkItems; stays 0 until a click
     * changes it.
     */
    int checkedPosition;
	HashMap<Integer, Object> checkItems = new HashMap<Integer, Object>();
	private Context context;
	private ArrayList<UserAddress> addressList;
    private boolean isFirst = true;

	public AddressAdapter(Context context, ArrayList<UserAddress> addressList) {
		this.context = context;
		this.addressList = addressList;
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0 && position <= addressList.size() - 1) {
			return addressList.get(position);
		}
		return "";
	}

	public Object getCheckedItem(){
		// Returns null while nothing is selected, because the map then has no entry for
		// checkedPosition.
		return  checkItems.get(checkedPosition);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        final UserAddress item = (UserAddress) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.jd_common_dialog_style_4_item, null);
		}
		final CheckBox paymentCheckboxItem = (CheckBox) ViewHolderUtil
				.findCachedView(convertView,
						R.id.jd_common_dialog_style_4_item_check);
		final TextView addressInfo = (TextView) ViewHolderUtil
				.findCachedView(convertView,
						R.id.jd_common_dialog_style_4_item_text);
		// Listeners are created on every bind with this row's position and address, so a recycled
		// view never acts for the row it showed before.
		paymentCheckboxItem.setOnClickListener(new AddressCheckClickListener(this, paymentCheckboxItem, position, item));
		convertView.setOnClickListener(new RowClickListener(this, paymentCheckboxItem));
		// Both checked states are set on every bind because the row view may be recycled from
		// another position.
		if (checkItems.size() > 0) {
			if (checkItems.get(position) != null) {
				paymentCheckboxItem.setChecked(true);
			} else {
				paymentCheckboxItem.setChecked(false);
			}
		} else {
			paymentCheckboxItem.setChecked(false);
		}
		addressInfo.setText(item.getWhere());

		// Runs once per adapter. The checkbox was just set unchecked, so performClick toggles it
		// to checked, and the click listener records row 0 as the selection.
		if (isFirst && position == 0) {
			paymentCheckboxItem.performClick();
			isFirst = false;
		}
		
		return convertView;
	}


}
