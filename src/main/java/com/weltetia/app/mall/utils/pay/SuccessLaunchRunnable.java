/*
 * Shared launcher for the settlement path. It opens the cashier desk with the given URL and source
 * tag, then calls succeed() on the pay callback if there is one. In these files every caller posts
 * it through runOnUiThread and passes "1" as the source.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;
import com.weltetia.common.utils.pay.PaySuccessCallback;

/**
 * 使用指定url调起收银台并通知支付回调
 * 
 */
final class SuccessLaunchRunnable implements Runnable {

	private final PayManager manager;
	private final Activity activity;
	private final String url;
	private final String fromActivity;
	private final PaySuccessCallback payCallback;

	SuccessLaunchRunnable(PayManager manager, Activity activity, String url, String fromActivity, PaySuccessCallback payCallback) {
		this.manager = manager;
		this.activity = activity;
		this.url = url;
		this.fromActivity = fromActivity;
		this.payCallback = payCallback;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, CashierDeskActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("fromActivity", fromActivity);
		activity.startActivity(intent);
		// succeed() signals only that the screen was opened; the payment outcome is not known
		// here.
		if (payCallback != null)
			payCallback.succeed();
	}
}
