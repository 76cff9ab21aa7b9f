package com.weltetia.app.mall.product;

import android.view.View;

final class RecommendRefreshListener implements View.OnClickListener {
	final ProductListRecommendActivity activity;

	RecommendRefreshListener(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The list is cleared before the new request, so old items are gone first.
		ProductListRecommendActivity.clearList(activity);
		activity.requestActivities();
	}
}
