/*
 * Forwards a tap on a group's arrow to the adapter's onGroupToggle, passing the group position
 * captured when the header was bound.
 */
package com.weltetia.app.mall.personel.myOrderDetail.adapter;

import android.view.View;

final class GroupArrowClickListener implements View.OnClickListener 
{
	final ExpandableTraceAdapter adapter;
	final int groupIndex;
	
	GroupArrowClickListener(ExpandableTraceAdapter adapter , int groupIndex)
	{
		this.adapter = adapter;
		this.groupIndex = groupIndex;
	}
	
	@Override
	public void onClick(View v) {
		adapter.onGroupToggle(groupIndex);
	}

}
