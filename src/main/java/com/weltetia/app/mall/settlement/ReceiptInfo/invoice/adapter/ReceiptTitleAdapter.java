/*
 * Adapts a list of title strings to a list widget: each row inflates receipt_title_list_item once,
 * keeps its TextView in a holder stored as the view tag, and on reuse only rewrites the text.
 * Positions double as item ids.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.invoice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.ArrayList;
import java.util.List;

public final class ReceiptTitleAdapter extends BaseAdapter {
	private Context context;
	private List<Object> items;

	public ReceiptTitleAdapter(List<Object> list,Context context) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if(list == null) {
			this.items = new ArrayList<Object>();
		} else {
			this.items = list;
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every item must be a String or null; any other type throws ClassCastException here.
		final String content = (String) items.get(position);
		ViewHolder2 holder2 = null;
		if (convertView == null) {
			holder2 = new ViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.receipt_title_list_item, null);
			holder2.titleView = (TextView) convertView.findViewById(R.id.item_title_content);
			convertView.setTag(holder2);
		} else {
			holder2 = (ViewHolder2) convertView.getTag();
		}
		// Null or empty text is set to "" so a recycled row never keeps the previous title.
		if (!TextUtils.isEmpty(content)) {
			holder2.titleView.setText(content);
		} else {
			holder2.titleView.setText("");
		}
		return convertView;
	}

	static final class ViewHolder2 {
		TextView titleView;
	}
}
