/*
 * Switches the order list between all orders and the first two on each click, updating the toggle
 * label and arrow icon to match; the flag is read before it is flipped.
 */
package com.jd.lib.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class DashToggleListener implements View.OnClickListener {

	final DashMainActivity activity;

	DashToggleListener(DashMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.orderExpanded) {
			((TextView) activity.findViewById(R.id.total_order)).setText("收起");
			((ImageView) activity.findViewById(R.id.img_get))
					.setBackgroundResource(R.drawable.up);
			activity.orderAdapter.setData(activity.orderItems);
		} else {
			((TextView) activity.findViewById(R.id.total_order)).setText("展开");
			((ImageView) activity.findViewById(R.id.img_get))
					.setBackgroundResource(R.drawable.down);
			// subList(0, 2) needs at least two orders; DashListHandler only shows the toggle row
			// when there are more than two.
			activity.orderAdapter.setData(activity.orderItems.subList(0, 2));
		}
		activity.setListViewHeightBasedOnChildren(activity.orderListView);
		activity.orderExpanded = !activity.orderExpanded;
	}

}
