/*
 * Handles pull-to-refresh and load-more on the comment list. Refresh stops the spinner at once and
 * posts JshopDyCommentRefreshRunnable to the activity. Load-more loads the next page only when no
 * load is running, hasNextPage is set, and the incremented page stays within maxPage.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.corelib.utils.Log;

/**
 * 评论列表的上拉，下拉的监听
 *
 */
class JshopDyCommentRefreshListener implements XListView.RefreshListener {
	
	final JshopDyCommentView dyCommentView;
	
	/**
	 * 构造函数
	 *
	 * @param dyCommentView JshopDyCommentView
	 */
	JshopDyCommentRefreshListener(JshopDyCommentView dyCommentView) {
		this.dyCommentView = dyCommentView;
	}
	
	@Override//下拉刷新
	public void onRefresh() {
		Log.d("JshopCommentInputView", "  ====  XListView  onRefresh  ====  ");
		dyCommentView.commentListView.stopRefresh();
		if (null != dyCommentView.activity) {
			dyCommentView.activity.post(new JshopDyCommentRefreshRunnable(this));
		}
	}
	
	@Override//上拉加载更多
	public void onLoadMore() {
		// A load already in progress ends this request without changing mPage.
		if (dyCommentView.isLoading()) {
			dyCommentView.commentListView.stopLoadMore();
			Log.d("JshopCommentInputView", "load more return");
			return;
		}
		if (dyCommentView.hasNextPage) {
			// mPage is incremented before the check and is not reverted. With maxPage 3 and mPage
			// 3, it becomes 4 and loading stops.
			dyCommentView.mPage++;
			if (dyCommentView.mPage <= dyCommentView.maxPage ) {
				dyCommentView.loadComments();
			} else {
				dyCommentView.commentListView.stopLoadMore();
			}
		} else {
			dyCommentView.commentListView.stopLoadMore();
		}
	}
	
}
