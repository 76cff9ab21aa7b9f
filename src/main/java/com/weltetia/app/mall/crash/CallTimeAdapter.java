/*
 * List adapter over CallOnTimeRecord items supplied by setData. It recycles row views through a
 * tag-held ViewHolder2 and shows each record's simple class name, its start time with an ms
 * suffix, and its time stamp.
 */
package com.weltetia.app.mall.crash;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

public class CallTimeAdapter extends BaseAdapter {

	private List<CallOnTimeRecord> items;

	/**
	 * Replaces only the list reference, so callers must notify the list afterwards for rows to
	 * redraw.
	 */
	public void setData(List<CallOnTimeRecord> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so the list shows no rows before data arrives.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder2 holder;
		if (convertView == null) {

			convertView = ImageUtil.inflate(R.layout.activity_callontime_item, null);

			holder = new ViewHolder2();
			holder.classNameView = (TextView) convertView.findViewById(R.id.tv_classname);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_startTime);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		CallOnTimeRecord item = items.get(position);

		// 只显示简单类名
		String className = item.className;
		// For example, com.a.MainActivity yields MainActivity; a name with no dot gives
		// lastIndexOf -1, so the whole name is kept.
		if (!TextUtils.isEmpty(className)) {
			className = className.substring(className.lastIndexOf(".") + 1, className.length());
		}

		holder.classNameView.setText(className);
		holder.startTimeView.setText(item.startTime+"ms");
		holder.timeView.setText(item.timeStamp);

		return convertView;
	}

	static public class ViewHolder2 {
		public TextView classNameView;
		public TextView startTimeView;
		public TextView timeView;

	}

}
