/*
 * Item-click listener for the regular share list. It passes the clicked position with the "Share_"
 * prefix to the activity, then runs the activity's post-click step.
 */
package com.weltetia.app.mall.basic;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;
	ShareItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.handleItemClick(position, "Share_");
		activity.afterShareItemClick();
	}
}
