package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;
import android.widget.AbsListView;

/** The top layout follows the shops' first row; the arrow back to the top shows past the first screen. */
final class ShopListScrollListener implements AbsListView.OnScrollListener {
	final FavoShopFragment fragment;

	ShopListScrollListener(FavoShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.moveTopLayout(view, firstVisibleItem == 0 ? view.getChildAt(0) : null);
		if (visibleItemCount > 0) {
			fragment.backToTopButton.setVisibility(firstVisibleItem >= visibleItemCount ? View.VISIBLE : View.GONE);
		}
	}
}
