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
		final String code = response.getJSONObject().optString("code");
		final String message = response.getJSONObject().optString("message");
		activity.post(new Runnable() {
			@Override
			public void run() {
				if ("0".equals(code)) {
					activity.codeInput.requestFocus();
				} else {
					stopWaiting(message);
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		activity.post(new Runnable() {
			@Override
			public void run() {
				stopWaiting("网络请求失败");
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
