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
		final String code = response.getJSONObject().optString("code");
		final String message = response.getJSONObject().optString("message");
		activity.post(new Runnable() {
			@Override
			public void run() {
				if ("0".equals(code)) {
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					ToastUtils.showToast(message);
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		ToastUtils.showToast("网络请求失败");
	}
}
