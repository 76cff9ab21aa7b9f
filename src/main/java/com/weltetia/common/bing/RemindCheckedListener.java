package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * The answer to "sendXBSignal" (path 10, the session's start and each poll): the assistant's new messages are shown.
 */
final class RemindCheckedListener implements HttpGroup.OnCommonListener {

	private final JDXBChatActivity activity;

	RemindCheckedListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		if (response.getJSONObject() != null) {
			JDXBChatActivity.handleReceivedMessages(activity, response.getJSONObject());
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		Log.d("JDXBChatActivity", "RemindCheckedListener error");
	}
}
