/*
 * Drives paging on the detail page when the last item becomes visible.
 */
package com.weltetia.app.mall.coo.comment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DetailLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final EvaluateDetailActivity activity;

	DetailLoadMoreListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// The first time the end is reached only the reply layout is shown; later visits load
		// further replies while more exist.
		if(!activity.replyLayoutShown){
			activity.showReplyLayout();
			return;
		}
		if (activity.hasMoreReplies) {
			activity.loadReplies(true);
		}
	}
}
