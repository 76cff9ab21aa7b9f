package com.weltetia.app.mall.product;

import android.view.View;

/**
 * Title-bar back button; the click goes to the activity's onTitleBack.
 */
final class RecommendTitleBackListener implements View.OnClickListener {
	final ProductListRecommendActivity activity;

	RecommendTitleBackListener(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onTitleBack();
	}
}
