package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.handmark.pulltorefresh.library.LoadMoreListener;

/** The list's end reached: the next page, while there is one and none is loading. */
final class ProductLoadMoreListener implements LoadMoreListener {
	final FavoProductFragment fragment;

	ProductLoadMoreListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void loadMore() {
		if (fragment.hasMore && !fragment.isLoading) {
			fragment.isLoading = true;
			fragment.requestFavorites(true);
		} else if (fragment.productList != null) {
			fragment.productList.setReachEnd();
		}
	}
}
