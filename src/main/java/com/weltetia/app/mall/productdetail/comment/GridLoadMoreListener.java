/*
 * Loads the next page of the photo grid when the grid reaches its end or a retry is tapped.
 */
package com.weltetia.app.mall.productdetail.comment;

import com.handmark.pulltorefresh.library.LoadMoreListener;

/**
 * 晒图列表到底或点击重试：加载下一页
 */
final class GridLoadMoreListener implements LoadMoreListener {

	private final CommentPhotoListFragment fragment;

	GridLoadMoreListener(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void loadMore() {
		fragment.loadPictures(true);
	}
}
