/*
 * Drives a two-level list in which each group is a shipment package and its children are that
 * package's trace messages. A group row shows the package image, name, id and title, plus an arrow
 * whose tap goes through GroupArrowClickListener to onGroupToggle; subclasses implement that
 * method to expand or collapse the group. A child row draws a timeline step: lines above and below
 * a point, with the first child highlighted. Message text is linkified, so tapping a link sends a
 * statistics event through MtaClickRunnable. Both row kinds are recycled through holders stored in
 * the view tags.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentPackage;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;

public abstract class ExpandableTraceAdapter extends BaseExpandableListAdapter 
{
	/**
	 * Package-private so that MtaClickRunnable can read it for its statistics call.
	 */
	Context mContext;
	/**
	 * May be null; getGroupCount then reports zero groups.
	 */
	ArrayList<ShipmentPackage> groups;
	
	/**
	 * View cache for one package header row.
	 */
	static final class GroupHolder
	{
		View topView;
		ImageView imageView;
		TextView nameView;
		TextView installIdView;
		TextView stateView;
		ImageView arrowView;
	}
	
	/**
	 * View cache for one trace row of the timeline.
	 */
	static final class ChildHolder
	{
		View topLine;
		View bottomLine;
		ImageView pointView;
		TextView message;
		TextView timeView;
		View lineView;
	}
	
	public ExpandableTraceAdapter(Context context , ArrayList<ShipmentPackage> groups)
	{
		this.mContext = context;
		this.groups = groups;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Indexes straight into the group's trace list, so both positions must be in range.
		return groups.get(groupPosition).getTraceList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
	{
		ShipmentTrace trace = (ShipmentTrace) groups.get(groupPosition).getTraceList().get(childPosition);
		ChildHolder holder = new ChildHolder();
		if(convertView != null && convertView.getTag() != null)
		{
			holder = (ChildHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.order_message_list_item, null);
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
		OrderHelper.linkifyWithCallback(holder.message, new MtaClickRunnable(this));
		
		
		// The first child gets no line above, a line below, a red point and the dark text colour.
		// Every property is set in every branch because a recycled row still carries the state of
		// the row it last showed.
		if (childPosition == 0)
		{
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
			holder.pointView.setImageResource(R.drawable.message_red_point);
			holder.message.setTextColor(mContext.getResources().getColor(R.color.c_232326));
			holder.lineView.setVisibility(View.VISIBLE);
		}
		else 
		{
			// With three traces, index 2 takes this branch and ends the timeline: line above only,
			// grey point, no bottom divider. Index 1 takes the middle branch below, with both
			// lines.
			if (childPosition == getChildrenCount(groupPosition) - 1)
			{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.GONE);
				holder.pointView.setImageResource(R.drawable.message_normal_point);
				holder.message.setTextColor(mContext.getResources().getColor(R.color.c_848689));
				holder.lineView.setVisibility(View.GONE);
			}
			else
			{
				holder.topLine.setVisibility(View.VISIBLE);
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.pointView.setImageResource(R.drawable.message_normal_point);
				holder.message.setTextColor(mContext.getResources().getColor(R.color.c_848689));
				holder.lineView.setVisibility(View.VISIBLE);
			}
			
		}
		
		// A single trace is both the first and the last child. This check runs after the branches
		// and overrides them: no lines, red point, dark text.
		if (getChildrenCount(groupPosition) == 1)
		{
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
			holder.pointView.setImageResource(R.drawable.message_red_point);
			holder.message.setTextColor(mContext.getResources().getColor(R.color.c_232326));
			holder.lineView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The group's trace list must not be null; its size drives the first/last checks in
		// getChildView.
		return groups.get(groupPosition).getTraceList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) 
	{
		ShipmentPackage item = groups.get(groupPosition);
		
		GroupHolder holder = new GroupHolder();
		if(convertView != null && convertView.getTag() != null)
		{
			holder = (GroupHolder) convertView.getTag();
		} else
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.install_trace_list_parent_item, null);
			View top = convertView.findViewById(R.id.top_view);
			ImageView imageView = (ImageView) convertView.findViewById(R.id.parent_image);
			TextView nameView = (TextView) convertView.findViewById(R.id.parent_name);
			TextView installIdView  = (TextView) convertView.findViewById(R.id.parent_install_id);
			TextView stateView = (TextView) convertView.findViewById(R.id.parent_install_state);
			ImageView arrowView = (ImageView) convertView.findViewById(R.id.parent_install_arrow);
			holder.topView = top;
			holder.imageView = imageView;
			holder.nameView = nameView;
			holder.installIdView = installIdView;
			holder.stateView = stateView;
			holder.arrowView = arrowView;
			
			convertView.setTag(holder);
		}
		
		// The first group hides its top view and later groups show it. It is set both ways because
		// header views are recycled.
		if (groupPosition == 0)
		    holder.topView.setVisibility(View.GONE);
		else
			holder.topView.setVisibility(View.VISIBLE);
		
		JDImageUtils.displayImage(item.imgUrl, holder.imageView);
		holder.nameView.setText(item.wareName);
		holder.installIdView.setText(item.packageId);
		
		holder.stateView.setText(item.packageTitle);
		
		// The arrow only reflects the isExpanded value passed in: up when expanded, down when
		// collapsed. A new listener is attached on each bind, so a recycled header forwards taps
		// for its current group position.
		if(isExpanded)
		{
			holder.arrowView.setImageResource(R.drawable.install_trace_up_arrow);
		} else
		{
			holder.arrowView.setImageResource(R.drawable.install_trace_down_arrow);
		}
		// 点击箭头时交给 onGroupToggle 处理展开/收起
		holder.arrowView.setOnClickListener(new GroupArrowClickListener(this, groupPosition));
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not stay stable when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Called with the position of the group whose arrow was tapped; the subclass decides whether
	 * to expand or collapse it.
	 */
	public abstract void onGroupToggle(int groupPosition);

}
