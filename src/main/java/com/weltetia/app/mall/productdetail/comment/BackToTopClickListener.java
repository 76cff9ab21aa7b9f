/*
 * Jumps the photo grid back to its first row and hides the button that was tapped.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;

/**
 * “回到顶部”：晒图列表回到第一行
 */
final class BackToTopClickListener implements View.OnClickListener {

	private final CommentPhotoListFragment fragment;

	BackToTopClickListener(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// gridView is null while the grid is torn down. In that case the tap does nothing and the
		// button stays visible.
		if (fragment.gridView != null) {
			// setSelection acts on the inner grid, not on the pull-to-refresh wrapper around it.
			fragment.gridView.getRefreshableView().setSelection(0);
			v.setVisibility(View.INVISIBLE);
		}
	}
}
