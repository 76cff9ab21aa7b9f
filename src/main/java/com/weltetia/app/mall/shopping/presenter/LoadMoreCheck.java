/*
 * A Runnable posted after each non-empty recommendation page: if the UI is still attached and the
 * list's last visible position equals the number of loaded items, it sets isLoadingMore and
 * requests the next page.
 */
package com.weltetia.app.mall.shopping.presenter;

import com.weltetia.app.mall.shopping.view.CartRecommendView;

class LoadMoreCheck implements Runnable {
	final PopCombineOrderPresenter popPresenter;

	LoadMoreCheck(PopCombineOrderPresenter presenter) {
		this.popPresenter = presenter;
	}

	@Override
	public void run() {
		if (this.popPresenter
				.getUI() != null
				&& ((CartRecommendView)this.popPresenter.getUI()).getListView()
						.getLastVisiblePosition() == this.popPresenter.recommendList.size()) {

			this.popPresenter.isLoadingMore = true;

			this.popPresenter.loadRecommendPage();

		}
	}
}
