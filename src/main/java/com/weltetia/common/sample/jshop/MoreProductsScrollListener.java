package com.weltetia.common.sample.jshop;

import android.view.View;
import android.widget.AbsListView;

/**
 * The back-to-top button shows once the grid is scrolled past its first screen of products.
 */
final class MoreProductsScrollListener implements AbsListView.OnScrollListener {
	final JShopDynamicMoreProductsActivity activity;

	MoreProductsScrollListener(JShopDynamicMoreProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.backToTopButton.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
	}
}
