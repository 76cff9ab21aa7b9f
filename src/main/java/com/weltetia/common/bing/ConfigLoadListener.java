package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * The answer to "getXBConfig": its "interval" (seconds) sets how often the chat polls for messages.
 */
final class ConfigLoadListener implements HttpGroup.OnCommonListener {

	private final JDXBChatActivity activity;

	ConfigLoadListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (json != null && json.optInt("interval") > 0) {
			JDXBChatActivity.msgIntervalSec = json.optInt("interval");
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
	}
}
