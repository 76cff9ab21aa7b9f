package com.weltetia.app.mall.product;

import android.view.View;

/**
 * Title-bar back button; the click closes the activity.
 */
final class RecommendTitleBackListener implements View.OnClickListener {
	final ProductListRecommendActivity activity;

	RecommendTitleBackListener(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
