package com.weltetia.app.mall.product;

/**
 * Hides the loading layout, then shows the error layout with its retry button.
 */
final class RecommendResetRunnable implements Runnable {
	final ProductListRecommendActivity activity;

	RecommendResetRunnable(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.hideLoadingLayout();
		activity.showErrorLayout();
	}
}
