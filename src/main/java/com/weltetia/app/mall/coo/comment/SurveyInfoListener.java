package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Reply of the survey request (tradeComment, bizType 0). A late reply is dropped once the page is
 * destroyed; a failure hides the survey section.
 */
final class SurveyInfoListener implements HttpGroup.OnCommonListener {
	final EvaluateEditActivity activity;

	SurveyInfoListener(EvaluateEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse response) {
		if (!activity.mIsDestroy && response.getJSONObject() != null) {
			activity.handleSurveyResponse(response.getJSONObject());
		}
	}

	@Override
	public void onError(HttpError error) {
		activity.post(new EditHideProgressRunnable(activity));
	}
}
