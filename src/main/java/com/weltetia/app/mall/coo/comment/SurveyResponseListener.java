/*
 * Network callback for the survey request: on completion it hands the JSON body to
 * handleSurveyInfo, and it ignores start, error and progress.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;

final class SurveyResponseListener implements HttpGroup.OnAllListener {
	final EvaluateActivity activity;

	SurveyResponseListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onStart() {
	}

	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		// Handling is skipped once mIsDestroy is set, so a late response never updates a destroyed
		// activity.
		if (!activity.mIsDestroy) {
			EvaluateActivity.handleSurveyInfo(activity, httpResponse.getJSONObject());
		}
	}

	public final void onError(HttpGroup.HttpError httpError) {
	}

	public final void onProgress(int progress, int total) {
	}
}
