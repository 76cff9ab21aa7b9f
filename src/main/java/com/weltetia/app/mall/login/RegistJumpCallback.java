/*
 * Handles the register-jump request made from LoginFragment, and every outcome first calls
 * postShow. A non-empty URL on success opens WebActivity with it. An empty URL, an error or a
 * failure falls back to openRegisterPage.
 */
package com.weltetia.app.mall.login;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.corelib.utils.Log;

import jd.wjlogin_sdk.common.listener.OnRegistJumpToMCallback;
import jd.wjlogin_sdk.model.FailResult;

class RegistJumpCallback implements OnRegistJumpToMCallback {
	final LoginFragment activity;

	RegistJumpCallback(LoginFragment activity) {
		this.activity = activity;
	}

	public void onSuccess(String url) {
		activity.postShow();
		if (!TextUtils.isEmpty(url)) {
			if (Log.D)
				Log.e("LoginActivityregist onSuccess formatUrl", url);
			// activity here is the fragment; its own activity field supplies the Context and the
			// navigation flag, which defaults to 0.
			Intent intent = new Intent(activity.activity, WebActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("com.360buy:navigationDisplayFlag", activity.activity.getIntent().getIntExtra("com.360buy:navigationDisplayFlag", 0));
			activity.activity.startActivityInFrame(intent);
		} else {
			activity.openRegisterPage(null);
		}
	}

	public void onError(String response) {
		activity.postShow();
		// Only onFail passes its FailResult on; the other fallbacks pass null.
		activity.openRegisterPage(null);
	}

	public void onFail(FailResult result) {
		activity.postShow();
		activity.openRegisterPage(result);
	}
}
