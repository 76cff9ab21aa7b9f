/*
 * Passes both scroll callbacks of the product list, unchanged, to the fragment's scrollListener.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.widget.AbsListView;

/** The list's scroll events handed on to the fragment's scroll listener. */
final class ProductListScrollCallback implements AbsListView.OnScrollListener {
	final FavoProductFragment fragment;

	ProductListScrollCallback(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollListener is read at each event, so it must be set before the list first scrolls;
		// replacing it later takes effect at once.
		fragment.scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
