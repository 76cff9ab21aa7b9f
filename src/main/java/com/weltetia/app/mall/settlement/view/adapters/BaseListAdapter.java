/*
 * Base for list adapters whose rows come from an ArrayList. It keeps an enabled flag that
 * subclasses can read. A null list acts as an empty list.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	ArrayList<T> items;
	protected boolean enabled = true;

	public BaseListAdapter(ArrayList<T> itemList,boolean enabled) {
		this.items = itemList;
		this.enabled = enabled;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// Gives null when the list is null or the position is at or past its end, for example
		// position 5 on a list of 3.
		return items != null && items.size() > position ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}


	public void setItems(ArrayList<T> items) {
		this.items = items;
	}
}
