/*
 * Chooses which detail-screen views are visible from the activity's commentCount and commentIndex,
 * where -1 means a value is not yet known. If both are known, the normal view is shown. If either
 * is unknown, the error view is shown, with empty-view or network-error content picked by whether
 * commentText is set.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

class DetailStateUpdater implements Runnable{
	final JShopDynamicDetailActivity activity;

	DetailStateUpdater(JShopDynamicDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		// Both values known: a count of 0 leaves every view as it is, and only count 1 with index
		// 1 shows the normal content.
		if (activity.commentCount != -1 && activity.commentIndex != -1) {
			if (activity.commentCount == 0 && activity.commentCount == 0) {
				// 无结果
			} else if (activity.commentCount == 1 && activity.commentIndex == 1) {
				// 正常
				activity.normalView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.GONE);
				// With showComment false, the comment view is hidden even in the normal state.
				if (activity.showComment) {
					activity.commentView.showContent();
				} else {
					activity.commentView.setVisibility(View.GONE);
				}
			}
		} else {
			// A missing venderId always leads to the error state, whatever the count.
			if (TextUtils.isEmpty(activity.venderId)) {
				activity.errorView.setVisibility(View.VISIBLE);
				activity.normalView.setVisibility(View.GONE);
				// Non-empty commentText selects the empty view; an empty one selects the
				// network-error view.
				if (!TextUtils.isEmpty(activity.commentText)) {
					activity.showEmptyView();
				} else {
					activity.showNetworkError();
				}
			} else if (activity.commentCount == 0 && activity.commentCount == 0) {
				// 无结果
			} else {
				activity.errorView.setVisibility(View.VISIBLE);
				activity.normalView.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(activity.commentText)) {
					activity.showEmptyView();
				} else {
					activity.showNetworkError();
				}
			}
		}
	}
}
