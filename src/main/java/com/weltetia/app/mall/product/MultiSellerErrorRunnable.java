/*
 * When posted, hides the seller list and shows the error view in its place; the page loader posts
 * it for both the empty and the error case.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class MultiSellerErrorRunnable implements Runnable {
	final MultiSellerPageLoader pageLoader;

	MultiSellerErrorRunnable(MultiSellerPageLoader pageLoader) {
		this.pageLoader = pageLoader;
	}

	@Override
	public final void run() {
		pageLoader.sellerActivity.errorView.setVisibility(View.VISIBLE);
		pageLoader.sellerActivity.mListView.setVisibility(View.GONE);
	}
}
