/*
 * Runs after the photo grid is rebuilt: it shows the grid and then continues paging.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

/**
 * 晒图列表重建后：显示列表，还有下一页时接着加载
 */
final class LoadMoreRunnable implements Runnable {

	private final CommentPhotoListFragment fragment;

	LoadMoreRunnable(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.gridView == null) {
			return;
		}
		fragment.gridView.setVisibility(View.VISIBLE);
		// The grid only loads more when it already has pictures and more pages remain. An empty
		// grid does not start paging here.
		if (fragment.hasMore && fragment.picList != null && !fragment.picList.isEmpty()) {
			fragment.loadPictures(true);
		}
	}
}
