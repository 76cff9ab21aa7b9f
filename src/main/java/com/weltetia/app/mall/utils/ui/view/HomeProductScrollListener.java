/*
 * Listens to the product floor's list and refreshes the adapter each time scrolling comes to rest.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.widget.AbsListView;

/**
 * 商品楼层列表滚动停下后刷新列表，停下时才加载的行图片随之显示
 */
class HomeProductScrollListener implements AbsListView.OnScrollListener {
	final HomeProductView productView;

	HomeProductScrollListener(HomeProductView productView) {
		this.productView = productView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fling and touch-scroll states are ignored; only the idle state triggers the refresh.
		if (scrollState == SCROLL_STATE_IDLE) {
			productView.refreshAdapter();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// rows bind as they come into view (the adapter)
	}
}
