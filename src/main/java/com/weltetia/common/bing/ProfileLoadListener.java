/*
 * Receives the HTTP callbacks of the chat's profile request. A JSON answer is posted through the
 * chat activity, and the shared ProfileManager then stores it in BingConfig and tells its
 * listeners. Errors are ignored.
 */
package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The answer to the chat's "getXBProfile": the profile manager keeps it on the UI thread.
 */
final class ProfileLoadListener implements HttpGroup.OnCommonListener {

	private final ProfileManager profile;
	private final JDXBChatActivity activity;

	ProfileLoadListener(ProfileManager profile, JDXBChatActivity activity) {
		this.profile = profile;
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		if (json != null) {
			// Posting keeps update on the UI thread that its comment requires; the listeners it
			// calls set views such as the chat title.
			activity.post(new Runnable() {
				@Override
				public void run() {
					profile.update(json);
				}
			});
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}
}
