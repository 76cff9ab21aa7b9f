package com.weltetia.app.mall.shopping;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The answer to the older take-coupon page's submit (receiveCoupon, operation 2): taken
 * (processStatus 999) closes the page; a wrong captcha (e 9005) asks for a new one; each says its
 * desc.
 */
class CaptchaSubmitListener implements HttpGroup.OnCommonListener {

	final CartTakeCouponActivity activity;

	CaptchaSubmitListener(CartTakeCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		if (json == null) {
			return;
		}
		ToastUtils.shortToast(json.optString("desc"));
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				if (json.optInt("processStatus") == 999) {
					activity.finish();
				} else if ("9005".equals(json.optString("e"))) {
					activity.refreshButton.performClick();
				}
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// the request's own notice (setNotifyUser) tells the user; the page stays for another try
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
