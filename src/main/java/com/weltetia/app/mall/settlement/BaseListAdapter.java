/*
 * Base adapter over a replaceable list: a null list counts as zero rows, each row id is its
 * position, and getView hands every row to the subclass's getItemView.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items;

	protected Context context;

	public BaseListAdapter(List<T> items,Context context) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only swaps the reference; notifyDataSetChanged is not called here, so the caller must call
	 * it to refresh the list.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null? 0:items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public abstract View getItemView(int defPos, View convertView, ViewGroup parent);

	@Override
	public View getView(int defPos, View convertView, ViewGroup parent) {
		return getItemView(defPos, convertView, parent);
	}
}
