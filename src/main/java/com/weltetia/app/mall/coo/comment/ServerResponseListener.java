package com.weltetia.app.mall.coo.comment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ServerResponseListener implements HttpGroup.OnAllListener {
	final EvaluateActivity activity;

	ServerResponseListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	public final void onStart() {
	}

	/**
	 * Posts the parsed response to the activity so showCommentRule runs from a posted Runnable.
	 * Errors and progress are ignored.
	 */
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		final JSONObjectProxy proxy = httpResponse.getJSONObject();
		activity.post(new ServerResponseRunnable(this, proxy));
	}

	public final void onError(HttpGroup.HttpError httpError) {
	}

	public final void onProgress(int progress, int total) {
	}
}
