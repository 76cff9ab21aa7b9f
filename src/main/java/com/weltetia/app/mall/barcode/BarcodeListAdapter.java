/*
 * An adapter over the host BarcodeActivity's records list, which it reads on every call instead of
 * keeping its own copy. Each row is the platform two-line item, with the code on top and the query
 * time below.
 */
package com.weltetia.app.mall.barcode;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.entity.BarcodeRecord;

/**
 * 条码记录列表：每行显示条码内容和查询时间。
 */
class BarcodeListAdapter extends BaseAdapter {
	final BarcodeActivity activity;

	BarcodeListAdapter(BarcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.records.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated only when there is none.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
		// The record's time is formatted to the minute, without seconds.
		BarcodeRecord record = (BarcodeRecord) getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(record.getCode());
		((TextView) view.findViewById(android.R.id.text2)).setText(DateFormat.format("yyyy-MM-dd HH:mm", record.getTime()));
		return view;
	}
}
