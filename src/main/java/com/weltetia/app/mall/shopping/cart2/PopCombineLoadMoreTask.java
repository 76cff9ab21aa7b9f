/*
 * Posted after each non-empty page. When the list's last visible position equals the number of
 * loaded items, it flags loadingMore and requests the next page.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.app.mall.shopping.view.CartListView2;

final class PopCombineLoadMoreTask implements Runnable {
	final PopCombineOrderPresenter presenter;

	PopCombineLoadMoreTask(PopCombineOrderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		// The UI may be gone by the time the delay ends.
		if (presenter.getUI() != null
				&& ((CartListView2)presenter.getUI()).getListView().getLastVisiblePosition() == presenter.recommendedSkus.size()) {
			presenter.loadingMore = true;
			presenter.queryPopRecommended();
		}
	}
}
