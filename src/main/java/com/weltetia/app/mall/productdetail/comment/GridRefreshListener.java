/*
 * Reloads the photo grid from its first page when the user pulls down to refresh.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.ui.GridViewWithHeaderAndFooter;

/**
 * 下拉刷新晒图：从第一页重新加载
 */
final class GridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {

	private final CommentPhotoListFragment fragment;

	GridRefreshListener(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// false means this is not a load-more request, so the first page is requested again.
		fragment.loadPictures(false);
	}
}
