/*
 * Shows a flat list of shipment traces as a timeline, one row per trace with its message and time.
 * Each row's connecting lines, point image and text colour depend on whether it is the first,
 * last, a middle or the only row. Message links call the runnable given to setClickRunnable; rows
 * bound before that call receive whatever value it had then, null at first. Rows are recycled
 * through a holder kept in the view tag.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private ArrayList<ShipmentTrace> items;
	
	private Context context;
	/**
	 * Handed to each row's linkify call; null until setClickRunnable is called.
	 */
	private Runnable clickRunnable;
	/**
	 * Cache of one timeline row's views, stored as the row's tag.
	 */
	static final class MessageHolder
	{
		TextView message;
		TextView timeView;
		View topLine;
		View bottomLine;
		ImageView pointView;
		View lineView;
		
	}
	
	public MessageAdapter(Context c , ArrayList<ShipmentTrace> items)
	{
		super();
		this.context = c;
		this.items = items;
	}
	
	public final Context getContext() {
		return this.context;
	}
	
	public final void setClickRunnable(Runnable r) {
		this.clickRunnable = r;
	}
	

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Reads the list directly instead of through getItem. Because getCount returns zero for a
		// null list, a null list never reaches this line.
		ShipmentTrace trace = items.get(position);
		
		MessageHolder holder = new MessageHolder();
		if(convertView != null && convertView.getTag() != null)
		{
			holder = (MessageHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.order_message_list_item, null);
			View topLine = convertView.findViewById(R.id.line_above);
			View bottomLine = convertView.findViewById(R.id.line_below);
			ImageView pointView = (ImageView) convertView.findViewById(R.id.set_point);
			TextView message = (TextView) convertView.findViewById(R.id.item_msg);
			TextView timeView = (TextView) convertView.findViewById(R.id.item_time);
			View lineView = convertView.findViewById(R.id.bottom_line);
			holder.topLine = topLine;
			holder.bottomLine = bottomLine;
			holder.pointView = pointView;
			holder.message = message;
			holder.timeView = timeView;
			holder.lineView = lineView;
			
			convertView.setTag(holder);
		}
		
		holder.message.setText(trace.message);
		holder.timeView.setText(trace.time);
		
		// linkify 
		OrderHelper.linkifyWithCallback(holder.message, clickRunnable);
		
		// The first row has no line above, a line below, a red point and the dark text. Every
		// property is set in every branch because recycled rows keep the previous row's state.
		if (position == 0)
		{
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.pointView.setImageResource(R.drawable.message_red_point);
			holder.message.setTextColor(context.getResources().getColor(R.color.c_232326));
			holder.lineView.setVisibility(View.VISIBLE);
		}
		else 
		{
			// With five rows, index 4 is the last: line above only, grey point, no bottom divider.
			// Indexes 1 to 3 take the middle branch, with both lines.
			if (position == getCount() - 1)
			{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.GONE);
				holder.pointView.setImageResource(R.drawable.message_normal_point);
				holder.message.setTextColor(context.getResources().getColor(R.color.c_848689));
				holder.lineView.setVisibility(View.GONE);
			}
			else
			{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.pointView.setImageResource(R.drawable.message_normal_point);
				holder.message.setTextColor(context.getResources().getColor(R.color.c_848689));
				holder.lineView.setVisibility(View.VISIBLE);
			}
			
		}
		
		// Runs after the position branches and overrides them for a one-row list, where index 0 is
		// both first and last: no lines, red point. The text colour here is the dark one, as in
		// the first-row branch.
		if (getCount() == 1)
		{
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
			holder.pointView.setImageResource(R.drawable.message_red_point);
			holder.message.setTextColor(context.getResources().getColor(R.color.c_232326));
			holder.lineView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
