/*
 * Receives the HTTP callbacks for one chat activity and hands a non-null JSON answer to the
 * activity's shared message handling, the same handling the signal listener uses; errors are only
 * logged.
 */
package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * An answer on path 4: the assistant's messages that it carries are shown.
 */
final class ImIntentHandler implements HttpGroup.OnCommonListener {

	private final JDXBChatActivity activity;

	ImIntentHandler(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// A response without a JSON body is dropped, so nothing is added to the chat.
		if (response.getJSONObject() != null) {
			JDXBChatActivity.handleReceivedMessages(activity, response.getJSONObject());
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		Log.d("JDXBChatActivity", "ImIntentHandler error");
	}
}
