/*
 * Keeps its own copy of the filter's FavoCategory list, refilled by setCategories, and draws each
 * row as a padded TextView. The row at the fragment's selectedPosition is drawn selected, and each
 * position also serves as its item id.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/** The filter's categories, each "name (count)". */
final class CategoryAdapter extends BaseAdapter {
	final FavoFilterFragment fragment;
	final List<FavoCategory> categories = new ArrayList<FavoCategory>();

	CategoryAdapter(FavoFilterFragment fragment) {
		this.fragment = fragment;
	}

	void setCategories(List<FavoCategory> list) {
		categories.clear();
		// Copies the entries into the adapter's own list, so later changes to the caller's list do
		// not show until setCategories is called again.
		categories.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public FavoCategory getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; otherwise a new TextView is
		// created.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		int padding = DPIUtil.dip2px(10);
		text.setPadding(padding, padding, padding, padding);
		FavoCategory category = categories.get(position);
		text.setText(category.name + " (" + category.count + ")");
		// Selection is worked out on every bind, so after selectedPosition changes the adapter
		// must be notified before the rows show it.
		text.setSelected(position == fragment.selectedPosition);
		return text;
	}
}
