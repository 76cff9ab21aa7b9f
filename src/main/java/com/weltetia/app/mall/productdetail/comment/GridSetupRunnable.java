/*
 * Makes the photo grid visible in a task run after the grid is rebuilt, as long as the grid still
 * exists.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

/**
 * 新建的晒图列表排好后再显示
 */
final class GridSetupRunnable implements Runnable {

	private final CommentPhotoListFragment fragment;

	GridSetupRunnable(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The grid may have been torn down before this task runs.
		if (fragment.gridView != null) {
			fragment.gridView.setVisibility(View.VISIBLE);
		}
	}
}
