/*
 * Login SDK callback that turns each login outcome into UI: a success finishes the login, an error
 * JSON becomes a toast, and failure responses pick a dialog, inline message or captcha display by
 * status code. Every method ends the loading state first. Captcha bytes are decoded later through
 * VerificationImageSetter posted on the activity.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

final class LoginResponseHandler implements jd.wjlogin_sdk.a.a.f {

	final LoginActivity activity;

	LoginResponseHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		if (Log.D) {
			Log.d("LoginActivity", "jdLogin  onSuccess Message");
			Log.d("LoginActivity", "SoftFingerprint=" + LoginActivity.loginManager.Ya());
		}
		LoginActivity.dismissLoading(this.activity);
		LoginActivity.finishLogin(this.activity);
	}

	@Override
	public final void onError(String errorJson) {
		LoginActivity.dismissLoading(this.activity);
		// Stays empty when errorJson is null, so an empty toast is shown.
		String errorMessage = "";
		if (errorJson != null) {
			try {
				// getString throws when "errMsg" is missing or the text is not JSON, which
				// switches to the fixed fallback message.
				errorMessage = new JSONObject(errorJson).getString("errMsg");
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = "矮油，程序出错了！";
			}
		}
		ToastUtils.showToast(errorMessage);
	}

	@Override
	public final void a(jd.wjlogin_sdk.model.c_2 apiResponse, jd.wjlogin_sdk.model.f responseBody) {
		LoginActivity.dismissLoading(this.activity);
		if (Log.D) {
			Log.d("LoginActivity", "jdLogin  onSuccess Message");
		}
		try {
			String msg = apiResponse.getMessage();
			// A non-null body means a captcha is needed: the session is replaced, the captcha row
			// is shown and the login button state is refreshed before the image arrives.
			if (responseBody != null) {
				LoginActivity.trackEvent(this.activity, "NewLogin_VerificationCodeAp");
				this.activity.dividerLine2.setVisibility(0);
				this.activity.loginSession = responseBody;
				this.activity.verifyCodeLayout.setVisibility(0);
				this.activity.updateLoginButton();
				byte[] bytes = this.activity.loginSession.YJ();
				// Decoding is posted, so the image is set after this method returns.
				this.activity.post(new VerificationImageSetter(this, bytes));
			}
			byte status = apiResponse.Yw();
			// Status 8 and 100 show the confirm dialog, 7 shows the inline toast layout, and any
			// other status shows the error message; a captcha may be shown alongside any of these.
			if (apiResponse.Yw() == 8) {
				LoginActivity.showConfirmDialog(this.activity, msg,
						this.activity.getResources().getString(R.string.regist_confirm), status);
			} else if (apiResponse.Yw() == 7) {
				this.activity.toastText.setText(msg);
				this.activity.showToastLayout();
			} else if (apiResponse.Yw() == 100) {
				LoginActivity.showConfirmDialog(this.activity, msg,
						this.activity.getResources().getString(R.string.regist_confirm), status);
			} else {
				LoginActivity.showErrorMessage(this.activity, msg);
			}
		} catch (Exception e) {
			if (Log.D) {
				Log.d("LoginActivity", "onLogin() onFail -->> msg : " + e);
			}
			ToastUtils.showToast("矮油，程序出错了!");
		}
	}

	@Override
	public final void a(jd.wjlogin_sdk.model.c_2 apiResponse, jd.wjlogin_sdk.model.d redirectInfo,
			jd.wjlogin_sdk.model.f responseBody) {
		LoginActivity.dismissLoading(this.activity);
		if (Log.D) {
			Log.d("LoginActivity", "jdLogin  onSuccess Message");
		}
		try {
			String url = redirectInfo.getUrl();
			String ticket = redirectInfo.Yl();
			String msg = apiResponse.getMessage();
			byte status = apiResponse.Yw();
			// Yw() returns a byte, so "< -128" never holds; only statuses from -128 to -113 skip
			// this branch and go to the SMS branch below.
			if (apiResponse.Yw() < -128 || apiResponse.Yw() > -113) {
				// For example, 103 offers the find-password action with the redirect URL, 106 or
				// 123 to 126 show the confirm dialog, and other statuses outside 119 to 122 show
				// the error message.
				if (apiResponse.Yw() == 103) {
					LoginActivity.showActionDialog(this.activity, null, msg, url, "确定", "取消", "toFindPwd", status);
				} else if (apiResponse.Yw() == 106) {
					LoginActivity.showConfirmDialog(this.activity, msg,
							this.activity.getResources().getString(R.string.regist_confirm), status);
				} else if (apiResponse.Yw() < 119 || apiResponse.Yw() > 122) {
					if (apiResponse.Yw() < 123 || apiResponse.Yw() > 126) {
						LoginActivity.showErrorMessage(this.activity, msg);
					} else {
						LoginActivity.showConfirmDialog(this.activity, msg,
								this.activity.getResources().getString(R.string.regist_confirm), status);
					}
				} else if (TextUtils.isEmpty(url)) {
					LoginActivity.showErrorMessage(this.activity, msg);
				} else {
					// Kept in its own try so an upgrade dialog failure is only printed and does
					// not trigger the outer fallback toast.
					try {
						LoginActivity.showUpgradeDialog(this.activity, this.activity, msg, "确定", "取消",
								"force_upgrade_jd_app", url, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ticket)) {
				LoginActivity.showErrorMessage(this.activity, msg);
			} else {
				// For example, status -120 with a non-empty URL and ticket rebuilds the URL from
				// the ticket and opens the SMS dialog; this is the only dialog given the response
				// body.
				url = LoginActivity.buildSmsUrl(this.activity, apiResponse, url, ticket);
				LoginActivity.showActionDialog(this.activity, responseBody, msg, url, "确定", "取消",
						"toSMS", status);
			}
		} catch (Exception e) {
			if (Log.D) {
				Log.d("LoginActivity", "onLogin() onFail -->> msg : " + e);
			}
			ToastUtils.showToast("矮油，程序出错了!");
		}
	}
}
