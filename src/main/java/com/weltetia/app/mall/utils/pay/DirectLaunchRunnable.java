/*
 * Starts the cashier desk screen with a URL and source tag given by the caller.
 * PayManager.doPayWithWebURL posts it to the UI thread.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

/**
 * 直接使用指定的url调起收银台的Runnable
 * 
 */
final class DirectLaunchRunnable implements Runnable {

	private final PayManager manager;
	private final Activity activity;
	private final String url;
	private final String fromActivity;

	DirectLaunchRunnable(PayManager manager, Activity activity, String url, String fromActivity) {
		this.manager = manager;
		this.activity = activity;
		this.url = url;
		this.fromActivity = fromActivity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, CashierDeskActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("fromActivity", fromActivity);
		// Unlike the other launch runnables, it holds no pay callback, so nobody is told that the
		// screen opened.
		activity.startActivity(intent);
	}
}
