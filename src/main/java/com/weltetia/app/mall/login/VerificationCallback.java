/*
 * Captcha SDK callback. A captcha result and an error JSON are both posted to the activity as
 * tasks, while a failure response is handled here directly.
 */
package com.weltetia.app.mall.login;

import com.weltetia.jdsdk.widget.ToastUtils;

final class VerificationCallback implements jd.wjlogin_sdk.a.a.i {

	final LoginActivity activity;

	VerificationCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(jd.wjlogin_sdk.model.f responseBody) {
		// ApplyVerificationImageTask also ends the loading state, since this path does not call
		// dismissLoading here.
		this.activity.post(new ApplyVerificationImageTask(this, responseBody));
	}

	@Override
	public final void a(jd.wjlogin_sdk.model.c_2 apiResponse) {
		LoginActivity.dismissLoading(this.activity);
		// Status 17 and 18 both drop the current captcha session and hide its row; every status,
		// these included, then shows the response message.
		if (apiResponse.Yw() == 17) {
			this.activity.loginSession = null;
			this.activity.verifyCodeLayout.setVisibility(8);
		}
		if (apiResponse.Yw() == 18) {
			this.activity.loginSession = null;
			this.activity.verifyCodeLayout.setVisibility(8);
		}
		ToastUtils.showToast(apiResponse.getMessage());
	}

	@Override
	public final void onError(String errorJson) {
		this.activity.post(new ShowErrorTask(this, errorJson));
	}
}
