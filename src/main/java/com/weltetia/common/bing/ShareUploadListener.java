/*
 * Turns the share request's outcome into a toast, posted through the chat activity.
 */
package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The answer to "xbShare": its message, or the error's, shows as a toast.
 */
final class ShareUploadListener implements HttpGroup.OnCommonListener {

	private final JDXBChatActivity activity;

	ShareUploadListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		// No JSON body, or a body without "message", falls back to the fixed success text.
		toast(response.getJSONObject() == null ? "分享成功" : response.getJSONObject().optString("message", "分享成功"));
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// The error's details are not read; every failure shows the same fixed text.
		toast("分享失败");
	}

	private void toast(final String message) {
		// The toast is shown from the posted runnable, not on the callback's thread.
		activity.post(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(message);
			}
		});
	}
}
