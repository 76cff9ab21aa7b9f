/*
 * Opens the cashier desk screen once PayUrlCallback has the URL from the Bundle form of doPay. It
 * copies fromActivity and an optional request code from that Bundle, then reports success to the
 * pay callback.
 */
package com.weltetia.app.mall.utils.pay;

import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

/**
 * 获取收银台URL成功后拉起收银台的runnable
 * 
 */
final class CashierLaunchRunnable implements Runnable {

	private final PayUrlCallback parent;
	private final String url;

	CashierLaunchRunnable(PayUrlCallback parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent(parent.activity, CashierDeskActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("fromActivity",
				parent.bundle.getString("fromActivity"));
		// A missing requestCode reads as -1, and only positive values use startActivityForResult.
		// For example, 0 or -1 starts the screen plainly, with no result expected back.
		int requestCode = parent.bundle.getInt("requestCode", -1);
		if (requestCode > 0) {
			intent.putExtra("requestCode", requestCode);
			parent.activity.startActivityForResult(intent, requestCode);
		} else {
			parent.activity.startActivity(intent);
		}
		// succeed() is called as soon as the screen has been started, before any payment outcome
		// is known.
		if (parent.payCallback != null)
			parent.payCallback.succeed();
	}
}
