package com.weltetia.app.mall.product;

/**
 * Clears the view before refreshRecommend runs; keep that order.
 */
final class RecommendResetRunnable implements Runnable {
	final ProductListRecommendActivity activity;

	RecommendResetRunnable(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ProductListRecommendActivity.clearView(activity);
		ProductListRecommendActivity.refreshRecommend(activity);
	}
}
