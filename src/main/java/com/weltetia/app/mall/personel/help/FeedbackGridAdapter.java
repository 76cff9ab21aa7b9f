/*
 * Feeds a GridView with one cell per HelpItem, and each cell shows the item's name. Cells are
 * recycled through the ViewHolder2 tag, so findViewById runs only when a new cell is inflated.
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

public class FeedbackGridAdapter extends BaseAdapter {
	private List<HelpItem> data;
	private Context context;

	public FeedbackGridAdapter(List<HelpItem> datas, Context context) {
		super();
		this.data = datas;
		this.context = context;
	}

	public int getCount() {
		// The list must be non-null; its size sets how many cells the grid asks for.
		return data.size();
	}

	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so callers must look items up in the list
		// themselves.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder;
		if (convertView == null) {
			// With a null parent, the root layout params of the inflated layout are not applied
			// against the grid.
			convertView = LayoutInflater.from(context).inflate(R.layout.personal_want_to_feedback_pager_item, null);
			holder = new ViewHolder2();
			holder.name=(TextView)convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			// A recycled view already holds the ViewHolder2 that was set as its tag when it was
			// first inflated.
			holder = (ViewHolder2) convertView.getTag();
		}
		// The grid asks only for positions 0 to getCount()-1, which keeps data.get in range.
		HelpItem item = data.get(position);
		holder.name.setText(item.name);
		return convertView;
	}

	static private class ViewHolder2 {
		TextView name;
	}
}
