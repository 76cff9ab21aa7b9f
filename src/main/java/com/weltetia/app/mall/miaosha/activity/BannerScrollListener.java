/*
 * Tracks the deepest list position the user has scrolled to and stores it in the activity's
 * scrollDepth.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.widget.AbsListView;
import android.widget.ListView;

class BannerScrollListener implements AbsListView.OnScrollListener {
	final MiaoShaBannerInnerActivity activity;

	BannerScrollListener(MiaoShaBannerInnerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checked only when scrolling stops, and only raised, so scrollDepth holds the maximum
		// last visible position, e.g. stopping at 7 and then at 4 leaves 7.
		if (scrollState == SCROLL_STATE_IDLE) {
			if (activity.scrollDepth < ((ListView) activity.refreshListView.getRefreshableView()).getLastVisiblePosition()) {
				activity.scrollDepth = ((ListView) activity.refreshListView.getRefreshableView()).getLastVisiblePosition();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
