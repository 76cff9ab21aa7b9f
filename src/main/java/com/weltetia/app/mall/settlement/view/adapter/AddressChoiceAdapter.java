/*
 * List adapter for picking one user address. checkItems maps a row position to its chosen address,
 * and selectedPosition names the current choice. Each getView binds an AddressCheckListener that
 * edits this state and an AddressRowClickListener that forwards row taps to the box. The first
 * time row 0 is bound, a simulated click selects it, so a choice exists by default.
 */
package com.weltetia.app.mall.settlement.view.adapter;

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

public final class AddressChoiceAdapter extends BaseAdapter {
	/**
	 * Keys are list positions; AddressCheckListener keeps it to one entry.
	 */
	HashMap<Integer, Object> checkItems = new HashMap<Integer, Object>();
	private boolean firstLoad = true;
	// 上下文对象
	private Context context;
	private ArrayList<UserAddress> addresses; 
	int selectedPosition;
	
	public AddressChoiceAdapter(Context context,  ArrayList<UserAddress> addresses) {
		this.context = context;
		this.addresses = addresses;
	}
	
	@Override
	public final int getCount() {
		return addresses.size();
	}
	
	@Override
	public final Object getItem(int position) {
		if (position < 0 || position > addresses.size() - 1) {
			// Out-of-range positions yield an empty string rather than null.
			return "";
		}
		return addresses.get(position);
	}
	
	/**
	 * 获取当前选中的item
	 */
	public final Object getSelectedItem() {
		// Returns null while checkItems has no entry for selectedPosition, which starts at 0.
		return checkItems.get(selectedPosition);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final UserAddress address = (UserAddress) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.jd_common_dialog_style_4_item, null);
		}
		final CheckBox check = (CheckBox) ViewHolderUtil.findCachedView(convertView, R.id.jd_common_dialog_style_4_item_check);
		TextView text = (TextView) ViewHolderUtil.findCachedView(convertView, R.id.jd_common_dialog_style_4_item_text);

		check.setOnClickListener(new AddressCheckListener(this, check, position, address));
		convertView.setOnClickListener(new AddressRowClickListener(this, check));

		// Check state is recomputed from checkItems on every bind, because a recycled convertView
		// still carries the box state of the row it showed before.
		if (checkItems.size() > 0) {
			if (checkItems.get(position) != null) {
				check.setChecked(true);
			} else {
				check.setChecked(false);
			}
		} else {
			check.setChecked(false);
		}
		text.setText(address.getWhere());
		// performClick toggles the box and then runs AddressCheckListener, which records row 0 as
		// chosen; clearing firstLoad limits this to once per adapter.
		if(firstLoad && position == 0) {
			check.performClick();
			firstLoad = false;
		}
		return convertView;
	}
}
