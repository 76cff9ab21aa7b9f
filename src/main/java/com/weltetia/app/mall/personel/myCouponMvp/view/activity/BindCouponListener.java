/*
 * Handles the reply to a coupon bind request on the verify screen. Success and failure both come
 * down to a code and a message, which are posted to the activity's handler, so the toast and the
 * finish or reload run on that handler's thread. A reply with no code at all goes to the reporter
 * and shows nothing.
 */
package com.weltetia.app.mall.personel.myCouponMvp.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The bindCoupon reply: code "0" takes the coupon and closes the screen; a refused answer (HttpGroup
 * hands a code other than "0" to onError) shows the reply's message and fetches a new code image.
 */
final class BindCouponListener implements HttpGroup.OnCommonListener {
	private final MyCouponFetchVerifyActivity activity;
	private final ExceptionReporter reporter;

	BindCouponListener(MyCouponFetchVerifyActivity activity, ExceptionReporter reporter) {
		this.activity = activity;
		this.reporter = reporter;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		// An error may come with no response or no body; the message is then null, and the toast
		// falls back to coupon_take_fail.
		JSONObjectProxy json = httpError == null || httpError.getHttpResponse() == null ? null
				: httpError.getHttpResponse().getJSONObject();
		// The code is passed as null, so showResult always takes the fail branch.
		showResult(null, json == null ? null : json.getStringOrNull("message"));
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		String code = json.getStringOrNull("code");
		if (code == null) {
			reporter.reportHttpBusinessException(httpResponse);
			return;
		}
		showResult(code, json.getStringOrNull("message"));
	}

	private void showResult(final String code, final String message) {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				// Example: code "0" with an empty message toasts coupon_take_success and closes
				// the screen; code "1" with a message toasts that text and loads a new image.
				if ("0".equals(code)) {
					ToastUtils.shortToast(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.coupon_take_success) : message);
					activity.finish();
				} else {
					ToastUtils.shortToast(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.coupon_take_fail) : message);
					activity.loadVerifyCode();
				}
			}
		});
	}
}
