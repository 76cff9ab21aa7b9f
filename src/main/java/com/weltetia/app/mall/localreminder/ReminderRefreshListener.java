/*
 * Handles the article data request by storing the response JSON in the activity's dataJson and
 * setting articleLoaded. It then refreshes the day content, either posted or direct.
 */
package com.weltetia.app.mall.localreminder;

import com.weltetia.common.utils.HttpGroup;

/**
 * With shouldPost set, bindDayContent is posted through the activity. Otherwise
 * showFloorsIfLoaded is called directly.
 */
final class ReminderRefreshListener implements HttpGroup.OnAllListener {
	final JDReminderActivity activity;
	final boolean shouldPost;

	ReminderRefreshListener(JDReminderActivity activity,boolean shouldPost) {
		this.activity = activity;
		this.shouldPost = shouldPost;
	}

	@Override
	public final void onProgress(int completeCount, int totalCount) {

	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		// A failure clears dataJson, so data from an earlier response is not kept.
		activity.dataJson = null;
		activity.articleLoaded = true;
		if(shouldPost){
			activity.post(new ErrorRefreshRunnable(this));
		} else {
			activity.showFloorsIfLoaded();
		}
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		// A response without a JSON object leaves dataJson unchanged, unlike onError, which clears
		// it.
		if (null != response.getJSONObject()) {
			activity.dataJson = response.getJSONObject();
		}

		activity.articleLoaded = true;

		if (shouldPost) {
			activity.post(new ResponseRefreshRunnable(this));
		} else {
			activity.showFloorsIfLoaded();
		}
	}

	@Override
	public final void onStart() {

	}
}
