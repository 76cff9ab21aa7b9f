/*
 * Login SDK callback that ends the loading state in every path. A non-empty URL from a success is
 * opened in a web page; any other outcome goes to the activity's shared result handling.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.corelib.utils.Log;

final class LoginCallback implements jd.wjlogin_sdk.a.a.j {

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String url) {
		LoginActivity.dismissLoading(this.activity);
		// A null or empty URL is handled like a completed login with no response.
		if (!TextUtils.isEmpty(url)) {
			if (Log.D) {
				Log.e("LoginActivityregist onSuccess formatUrl", url);
			}
			Intent intent = new Intent(this.activity, WebActivity.class);
			intent.putExtra("url", url);
			// Carries the navigation flag from the intent that opened this activity into the web
			// page, defaulting to 0 when it is absent.
			intent.putExtra("com.360buy:navigationDisplayFlag",
					this.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
			this.activity.startActivityInFrame(intent);
		} else {
			LoginActivity.handleLoginResult(this.activity, null);
		}
	}

	@Override
	public final void mp() {
		LoginActivity.dismissLoading(this.activity);
		LoginActivity.handleLoginResult(this.activity, null);
	}

	@Override
	public final void a(jd.wjlogin_sdk.model.c_2 apiResponse) {
		LoginActivity.dismissLoading(this.activity);
		LoginActivity.handleLoginResult(this.activity, apiResponse);
	}
}
