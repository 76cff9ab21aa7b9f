/*
 * Request listener for the similar-products call: a finished reply is parsed into the activity's
 * list on the callback's thread, and the list is then shown through a posted task; a failed
 * request shows the error view.
 */
package com.weltetia.app.mall.guangguang.similar;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * The similar-products answer: its list is parsed and shown; a failed request shows the
 * load-failed view.
 */
final class SimilarResponseListener implements HttpGroup.OnCommonListener {
	final SimilarActivity activity;

	SimilarResponseListener(SimilarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		SimilarActivity.parseSimilarList(activity, httpResponse.getJSONObject());
		// Showing is posted, and parsing has already filled similarList by the time the task runs.
		activity.post(() -> SimilarActivity.showSimilarList(activity, activity.similarList));
	}

	@Override
	public void onError(HttpError httpError) {
		SimilarActivity.showError(activity, true);
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}
}
