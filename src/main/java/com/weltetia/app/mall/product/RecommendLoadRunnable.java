package com.weltetia.app.mall.product;

import java.util.ArrayList;

/**
 * Hides the loading layout first, then shows the given list; keep that order.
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
		activity.hideLoadingLayout();
		activity.showRecommendList(list);
	}
}
