/*
 * Ends a load-more that found no next page: clears the photo list fragment's loading flag and, if
 * its grid exists, removes the loading row.
 */
package com.weltetia.app.mall.productdetail.comment;

/**
 * 没有下一页时的“加载更多”：结束加载并去掉列表底部的加载行
 */
final class ReloadRunnable implements Runnable {

	private final CommentPhotoListFragment fragment;

	ReloadRunnable(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The flag is reset before the grid check, so it is cleared even when the grid is already
		// gone.
		fragment.loading = false;
		if (fragment.gridView != null) {
			fragment.gridView.removeLoadingMoreView();
		}
	}
}
