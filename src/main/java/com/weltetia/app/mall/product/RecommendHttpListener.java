package com.weltetia.app.mall.product;

import com.weltetia.common.utils.HttpGroup;

/**
 * Routes the recommendation request to the activity: an error shows the load error, and a finished
 * response goes to onRecommendResponse.
 */
final class RecommendHttpListener implements HttpGroup.OnCommonListener {
	final ProductListRecommendActivity activity;

	RecommendHttpListener(ProductListRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams settingParams) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		activity.onLoadFailed();
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		activity.onRecommendResponse(response);
	}
}
