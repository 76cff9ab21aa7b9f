/*
 * XListView callbacks for the comment list. Refresh stops the pull indicator at once and posts
 * DyCommentRefreshTask. Load-more fetches the next page only while no load is running, hasNext is
 * true and the new page is within totalPage.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.corelib.utils.Log;

final class DyCommentXListListener
		implements XListView.XListViewListener {
	final JshopDyCommentView dyCommentView;

	DyCommentXListListener(JshopDyCommentView view) {
		this.dyCommentView = view;
	}

	@Override
	public final void onRefresh() {
		Log.d("JshopCommentInputView", "  ====  XListView  onRefresh  ====  ");
		this.dyCommentView.listView.stopRefresh();
		if (this.dyCommentView.mActivity != null) {
			this.dyCommentView.mActivity.post(new DyCommentRefreshTask(this));
		}
	}

	@Override
	public final void onLoadMore() {
		if (this.dyCommentView.isLoading()) {
			this.dyCommentView.listView.stopLoadMore();
			Log.d("JshopCommentInputView", "load more return");
			return;
		}

		if (this.dyCommentView.hasNext) {
			// The page is raised before the bound check. For example, with totalPage 3, page 3
			// becomes 4, no request is made and only the indicator stops.
			this.dyCommentView.currentPage += 1;
			if (this.dyCommentView.currentPage <= this.dyCommentView.totalPage)
				this.dyCommentView.loadComments();
			else {
				this.dyCommentView.listView.stopLoadMore();
			}

		} else {
			this.dyCommentView.listView.stopLoadMore();
		}
	}
}
