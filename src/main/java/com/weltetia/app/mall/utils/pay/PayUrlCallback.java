/*
 * Listens for the cashier URL query issued by the Bundle form of doPay. It keeps the original
 * Bundle so CashierLaunchRunnable can read fromActivity and requestCode. On success it posts that
 * runnable to the UI thread; on error it posts PayErrorRunnable.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PaySuccessCallback;

/**
 * 使用PayManager#doPay(Activity, Bundle, PaySuccessCallback)时使用的获取url回调
 * 
 */
final class PayUrlCallback implements CommonBase.BrowserUrlListener {
	final PayManager manager;
	final Activity activity;
	final Bundle bundle;
	final PaySuccessCallback payCallback;

	PayUrlCallback(PayManager manager, Activity activity, Bundle bundle,
			PaySuccessCallback payCallback) {
		this.manager = manager;
		this.activity = activity;
		this.bundle = bundle;
		this.payCallback = payCallback;
	}

	@Override
	public void onComplete(String urlString) {
		// A null activity leaves both outcomes unreported, because nothing is posted.
		if (activity != null) {
			activity.runOnUiThread(new CashierLaunchRunnable(this,urlString));
		}
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// 打开失败
		if (activity != null) {
			activity.runOnUiThread(new PayErrorRunnable(this));
		}
	}
}
