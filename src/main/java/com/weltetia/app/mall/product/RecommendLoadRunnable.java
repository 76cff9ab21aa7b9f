package com.weltetia.app.mall.product;

import java.util.ArrayList;

/**
 * Clears the view first, then shows the given list; keep that order.
 */
final class RecommendLoadRunnable implements Runnable {
	final ProductListRecommendActivity activity;
	final ArrayList list;

	RecommendLoadRunnable(ProductListRecommendActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		ProductListRecommendActivity.clearView(activity);
		ProductListRecommendActivity.showList(activity, list);
	}
}
