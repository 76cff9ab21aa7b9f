/*
 * Tracks scrolling in the photo grid. It stores the first visible row and shows the back-to-top
 * button once the user has scrolled more than a screen.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.view.View;
import android.widget.AbsListView;

/**
 * 晒图列表滚动：记下首行位置（重建列表时恢复），离开首屏后显示“回到顶部”
 */
final class GridScrollListener implements AbsListView.OnScrollListener {

	private final CommentPhotoListFragment fragment;

	GridScrollListener(CommentPhotoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is stored on every scroll callback so the position can be restored when the grid is
		// rebuilt.
		fragment.scrollPosition = firstVisibleItem;
		if (fragment.backToTopView != null) {
			// For example, with 6 cells visible, first row 7 shows the button, while first row 6
			// keeps it hidden.
			fragment.backToTopView.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
