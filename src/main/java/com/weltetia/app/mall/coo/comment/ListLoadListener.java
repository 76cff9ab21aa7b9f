package com.weltetia.app.mall.coo.comment;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.coo.comment.entity.CooCommentReplyList;
import com.weltetia.common.utils.HttpGroup;

/**
 * Receives reply-list responses, parsing the whole response JSON into a reply list and handing it
 * to the activity together with the refresh flag.
 */
final class ListLoadListener implements HttpGroup.OnAllListener {

	final EvaluateDetailActivity activity;
	/**
	 * Passed through unchanged to onReplyListLoaded so the activity knows which kind of load
	 * produced the result.
	 */
	final boolean isRefresh;

	ListLoadListener(EvaluateDetailActivity activity, boolean hasRefresh) {
		this.activity = activity;
		isRefresh = hasRefresh;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int curProgress, int totleProgress) {
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// Errors go to ListFailRunnable, which clears the loading flag and hides the loading
		// layout.
		activity.post(new ListFailRunnable(this));
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		final CooCommentReplyList info = JDJSON.parseObject(response.getJSONObject().toString(), CooCommentReplyList.class);
		activity.post(new ListSuccessRunnable(this, info));
	}
}
