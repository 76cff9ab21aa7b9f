/*
 * Handles the refresh button by scrolling the current tab's list to its top and starting a
 * pull-to-refresh on it. Nothing happens if that tab has no loader or no list yet.
 */
package com.weltetia.app.mall.activities;

import android.view.View;
import android.widget.ListView;

final class RefreshClickListener implements View.OnClickListener {
    final Activities activities;
	RefreshClickListener(Activities activities) {
		super();
		this.activities = activities;
	}

	@Override
	public final void onClick(View v) {
		if (activities.currentTab == Activities.TAB_NEW) {
			if (activities.currentNewLoader != null && activities.newList != null) {
				((ListView) activities.newList.getRefreshableView()).setSelection(0);
				// Any refresh state still shown is cleared before setRefreshing(true) starts a
				// refresh again.
				activities.newList.onRefreshComplete();
				activities.newList.setRefreshing(true);
			}
		}
		
		if (activities.currentTab == Activities.TAB_HOT) {
			if (activities.currentHotLoader != null && activities.hotList != null) {
				((ListView) activities.hotList.getRefreshableView()).setSelection(0);
				activities.hotList.onRefreshComplete();
				activities.hotList.setRefreshing(true);
			}
		}
	}
}
