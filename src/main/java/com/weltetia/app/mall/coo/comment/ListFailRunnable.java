/*
 * Resets reply-loading state after a failed reply request so another load can start.
 */
package com.weltetia.app.mall.coo.comment;

import android.view.View;

final class ListFailRunnable implements Runnable {

	final ListLoadListener parent;

	ListFailRunnable(ListLoadListener parentListener) {
		parent = parentListener;
	}

	@Override
	public void run() {
		parent.activity.replyLoading = false;
		parent.activity.loadingLayout.setVisibility(View.GONE);
		// Only the first page starts from pull-to-refresh, so later pages leave the refresh view
		// alone.
		if (parent.activity.replyPage == 1) {
			parent.activity.scrollView.onRefreshComplete();
		}
	}
}
