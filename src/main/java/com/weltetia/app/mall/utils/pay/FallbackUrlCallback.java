/*
 * Receives the result of the cashier URL query made by the JSONObject form of PayManager.doPay and
 * moves it to the UI thread. Success posts FallbackLaunchRunnable and an error posts
 * FallbackErrorRunnable. Both runnables read the package-visible fields below directly through
 * their parent reference.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PaySuccessCallback;

/**
 * 使用PayManager#doPay(Activity, JSONObject, PaySuccessCallback)时使用的获取url回调
 * 
 */
final class FallbackUrlCallback implements CommonBase.BrowserUrlListener {
	final PayManager manager;
	final Activity activity;
	final PaySuccessCallback payCallback;
	/**
	 * Holds the value removed from the request body before the query, so it can still tag the
	 * cashier screen afterwards.
	 */
	final String fromActivity;

	FallbackUrlCallback(PayManager manager, Activity activity,
			PaySuccessCallback payCallback, String fromActivity) {
		this.manager = manager;
		this.activity = activity;
		this.payCallback = payCallback;
		this.fromActivity = fromActivity;
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// 打开失败
		if (activity != null) {
			activity.runOnUiThread(new FallbackErrorRunnable(this));
		}
	}

	@Override
	public void onComplete(String urlString) {
		// 调起页面
		if (activity != null) {
			activity.runOnUiThread(new FallbackLaunchRunnable(this,urlString));
		}
	}
}
