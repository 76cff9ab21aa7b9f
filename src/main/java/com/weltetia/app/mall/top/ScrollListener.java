/*
 * Drives two behaviours from scrolling: it moves the floating header with the list's first row,
 * and it loads the next page when the end of the list comes into view.
 */
package com.weltetia.app.mall.top;

import android.widget.AbsListView;

/**
 * 列表滚动：浮动的头部随列表的头部上移，滚到底时加载下一页
 */
final class ScrollListener implements AbsListView.OnScrollListener {

	final TopActivity activity;

	ScrollListener(TopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The top offset is passed to moveHeader only while the first row is visible.
		if (firstVisibleItem == 0 && view.getChildCount() > 0) {
			TopActivity.moveHeader(activity, view.getChildAt(0).getTop());
		}
		// A page is requested when the last row is visible, at least one ware is loaded and fewer
		// than totalCount are loaded, for example 20 of 50.
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && activity.goodsList != null
				&& !activity.goodsList.isEmpty() && activity.goodsList.size() < activity.totalCount) {
			activity.loadNextPage();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
