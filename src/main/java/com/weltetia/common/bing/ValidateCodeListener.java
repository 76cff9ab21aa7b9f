package com.weltetia.common.bing;

import android.app.Activity;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The reply to "sendXBValidateCode": a right code closes the check with RESULT_OK; a wrong one shows the server's
 * message and the code can be typed again.
 */
final class ValidateCodeListener implements HttpGroup.OnCommonListener {

	private final JDXBValidateActivity activity;

	ValidateCodeListener(JDXBValidateActivity activity) {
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
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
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
				ToastUtils.showToast(message);
			}
		});
	}
}
