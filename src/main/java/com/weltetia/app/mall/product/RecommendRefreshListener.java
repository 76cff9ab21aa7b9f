package com.weltetia.app.mall.product;

import android.view.View;

final class RecommendRefreshListener implements View.OnClickListener {
	final ProductListRecommendActivity activity;

	RecommendRefreshListener(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The error page is hidden before the new request is sent.
		activity.hideErrorLayout();
		activity.loadRecommendations();
	}
}
