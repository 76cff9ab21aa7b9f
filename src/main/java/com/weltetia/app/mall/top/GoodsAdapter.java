/*
 * Backs the ranking list with GoodsItem objects handed in through setData, and builds each row as
 * a plain TextView from the 1-based rank, the name and the price.
 */
package com.weltetia.app.mall.top;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单商品列表：每行为名次、商品名和价格
 */
final class GoodsAdapter extends BaseAdapter {

	private final TopActivity activity;
	private List<GoodsItem> data = new ArrayList<GoodsItem>();

	GoodsAdapter(TopActivity activity) {
		this.activity = activity;
	}

	void setData(List<GoodsItem> data) {
		// The list is stored by reference, and notifyDataSetChanged makes the list view redraw
		// from it.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public GoodsItem getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView. For example, position 0 shows "1.
		// name ¥price".
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		GoodsItem item = getItem(position);
		row.setText((position + 1) + ". " + item.name + " ¥" + item.price);
		return row;
	}
}
