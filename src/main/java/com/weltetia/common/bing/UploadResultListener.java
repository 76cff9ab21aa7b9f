/*
 * Handles the server's reply to a photo upload. A reply with a JSON body goes to
 * JDXBChatActivity.handleReceivedMessages, which shows the assistant's answers, and an error posts
 * a toast through the activity.
 */
package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The answer to a photo ("sendXBImage"): the assistant's answers are shown; a failed upload says so.
 */
final class UploadResultListener implements HttpGroup.OnCommonListener {

	private final JDXBChatActivity activity;
	private final ChatMessage message;

	UploadResultListener(JDXBChatActivity activity, ChatMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// A response without a JSON body is dropped, and no toast is shown for it.
		if (response.getJSONObject() != null) {
			JDXBChatActivity.handleReceivedMessages(activity, response.getJSONObject());
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// XbHttpClient.upload also calls onError with null when reading or encoding the file
		// fails, so this handler must not use error.
		activity.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast("图片发送失败");
			}
		});
	}
}
