/*
 * Handles the reply to a typed message. Both success and failure release the waiting messages
 * through ChatMessage.finishSending, posted to the activity, and a reply with a JSON body is
 * passed on to handleReceivedMessages.
 */
package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.utils.HttpGroup;

/**
 * The answer to a typed message ("sendXBMsg", path 3): the waiting messages are sent and the assistant's answers shown.
 */
final class XbCommonListener implements HttpGroup.OnCommonListener {

	private final JDXBChatActivity activity;

	XbCommonListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// finishSending runs each message's callback and redraws its adapter, so it is posted to
		// the activity rather than run here.
		activity.post(new Runnable() {
			@Override
			public void run() {
				ChatMessage.finishSending();
			}
		});
		if (response.getJSONObject() != null) {
			JDXBChatActivity.handleReceivedMessages(activity, response.getJSONObject());
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// On failure the waiting messages are still released, so they stop showing as waiting even
		// though no answer came.
		activity.post(new Runnable() {
			@Override
			public void run() {
				ChatMessage.finishSending();
			}
		});
	}
}
