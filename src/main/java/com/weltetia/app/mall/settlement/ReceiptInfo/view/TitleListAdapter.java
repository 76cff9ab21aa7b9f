/*
 * List adapter that shows each title string in a one-text row. It inflates a row only when none
 * can be reused and keeps the row's text view in a holder stored as the row's tag. A null title
 * list becomes an empty one, so the list shows no rows.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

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

/**
 * 单位预选列表适配器
 */
public class TitleListAdapter extends BaseAdapter {

	private List<Object> titles;
	private Context context;

	public TitleListAdapter(List<Object> titles, Context context) {
		this.context = context;
		if (null != titles) {
			this.titles = titles;
		} else {
			this.titles = new ArrayList<Object>();
		}
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Object getItem(int position) {
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, since rows have no other key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each entry must be a String, or this cast fails.
		String title = (String) titles.get(position);
		TitleViewHolder holder;
		if (null == convertView) {
			holder = new TitleViewHolder();
	        LayoutInflater mInflater = LayoutInflater.from(context);
			// Inflated with a null parent, so the layout parameters on the row's root element are
			// not applied.
			convertView = mInflater.inflate(R.layout.receipt_title_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.item_title_content);
			convertView.setTag(holder);
		} else {
			holder = (TitleViewHolder) convertView.getTag();
		}

		// An empty title clears any text left in a recycled row.
		if (!TextUtils.isEmpty(title)) {
			holder.titleView.setText(title);
		} else {
			holder.titleView.setText("");
		}
		return convertView;
	}

	static class TitleViewHolder {
		TextView titleView;
	}

}
