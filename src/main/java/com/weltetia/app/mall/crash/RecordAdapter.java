/*
 * List adapter that shows call timing records, one row each, with the simple class name, the
 * duration in ms and the time stamp. setData only swaps the list reference, so rows change only
 * after notifyDataSetChanged is called. A null list shows no rows. Rows reuse recycled views
 * through a ViewHolder2 kept in the view's tag.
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

public final class RecordAdapter extends BaseAdapter
{
	private List<CallOnTimeRecord> records;

	public final void setData(List<CallOnTimeRecord> data)
	{
		records = data;
	}

	public final int getCount()
	{
		return records == null ? 0 : records.size();
	}

	public final Object getItem(int position)
	{
		// getView reads records directly. ListView asks only for positions below getCount, which
		// is 0 for a null list.
		return records == null ? null : records.get(position);
	}

	public final long getItemId(int position)
	{
		return ((long) position);
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder2 holder;
		if (convertView == null) {
			// Inflates without a parent. The holder caches the three text views so recycled rows
			// skip findViewById.
			convertView = ImageUtil.inflate(R.layout.activity_callontime_item, null);
			holder = new ViewHolder2();
			holder.classNameView = ((TextView) convertView.findViewById(R.id.tv_classname));
			holder.startTimeView = ((TextView) convertView.findViewById(R.id.tv_startTime));
			holder.timeView = ((TextView) convertView.findViewById(R.id.tv_time));
			convertView.setTag(holder);
		} else {
			holder = ((ViewHolder2) convertView.getTag());
		}

		CallOnTimeRecord record = records.get(position);
		String className = record.className;
		// Show only the simple class name
		if (!TextUtils.isEmpty(className)) {
			// Example: "a.b.MainActivity" gives "MainActivity". A name with no dot is kept whole,
			// because lastIndexOf returns -1.
			className = className.substring(className.lastIndexOf(".") + 1, className.length());
		}
		holder.classNameView.setText(className);
		holder.startTimeView.setText(record.startTime + "ms");
		holder.timeView.setText(record.timeStamp);

		return convertView;
	}

	public static final class ViewHolder2
	{

		public TextView classNameView;
		public TextView startTimeView;
		public TextView timeView;

		public ViewHolder2()
		{
			super();
		}
	}
}
