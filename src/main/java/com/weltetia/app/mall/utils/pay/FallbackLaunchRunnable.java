/*
 * Opens the cashier desk with the URL fetched for the JSON form of doPay. It tags the screen with
 * the fromActivity value that was taken out of the request body, then calls succeed() on the pay
 * callback if there is one.
 */
package com.weltetia.app.mall.utils.pay;

import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

/**
 * 获取URL成功后使用的runnable
 * 
 */
final class FallbackLaunchRunnable implements Runnable {

	private final FallbackUrlCallback parent;
	private final String url;

	FallbackLaunchRunnable(FallbackUrlCallback parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent(parent.activity, CashierDeskActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("fromActivity", parent.fromActivity);
		parent.activity.startActivity(intent);
		if (parent.payCallback != null)
			parent.payCallback.succeed();
	}
}
