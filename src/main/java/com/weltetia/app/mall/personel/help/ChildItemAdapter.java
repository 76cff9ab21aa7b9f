/*
 * List adapter that shows one row per HelpItem in the given list, showing only the item's name.
 * Rows are recycled, and an ItemHolder kept in each row's tag saves the view lookup on reuse.
 */
package com.weltetia.app.mall.personel.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.List;

/**
 * 子选项adapter
 */
public final class ChildItemAdapter extends BaseAdapter {

	private List<HelpItem> data;
	private Context context;

	public ChildItemAdapter(List<HelpItem> data, Context context) {
		super();
		this.data = data;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.data.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder;
		// A null convertView means no row can be reused, so one is inflated and its holder stored
		// as the tag; any row reused later carries that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
							.inflate(R.layout.personal_want_to_feedback_pager_item, null);
			holder = new ItemHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// The position indexes the list directly, so getCount and this lookup must see the same
		// list.
		HelpItem item = data.get(position);
		holder.name.setText(item.name);
		return convertView;
	}

	private static final class ItemHolder {
		TextView name;// 文本

	}



}
