package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The reply to "sendXBMobile": sent, the code field takes the focus; refused, the wait stops so that the user can
 * ask again, and the server's message shows.
 */
final class ReplyListResponseListener implements HttpGroup.OnCommonListener {

	private final JDXBValidateActivity activity;

	ReplyListResponseListener(JDXBValidateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				activity.codeInput.requestFocus();
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		final String message = error.getHttpResponse() != null && error.getHttpResponse().getJSONObject() != null
				? error.getHttpResponse().getJSONObject().optString("message") : "网络请求失败";
		activity.post(new Runnable() {
			@Override
			public void run() {
				stopWaiting(message);
			}
		});
	}

	private void stopWaiting(String message) {
		activity.countdownSeconds = 0;
		activity.handler.removeMessages(89);
		activity.handler.sendEmptyMessage(89);
		ToastUtils.showToast(message);
	}
}
