/*
 * Pull-to-refresh on the detail page reloads replies with false, the same call made after a reply
 * is sent.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final EvaluateDetailActivity activity;

	RefreshListener(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.loadReplies(false);
	}
}
