/*
 * Opens CashierDeskActivity with the queried url and the fromActivity value from the original
 * params, then reports success at once, meaning the desk was started, not that payment finished.
 */
package com.weltetia.app.mall.utils.pay;

import android.content.Intent;

import com.weltetia.app.mall.pay.CashierDeskActivity;

class StartCashierRunnable implements Runnable {

	final PayUrlListener urlListener;
	final String url;

	StartCashierRunnable(PayUrlListener urlListener, String url) {
		this.urlListener = urlListener;
		this.url = url;
	}

	@Override
	public void run() {
		Intent intent = new Intent(urlListener.activity,
				CashierDeskActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("fromActivity", urlListener.params.get("fromActivity"));
		urlListener.activity.startActivity(intent);
		if (urlListener.callback != null)
			urlListener.callback.succeed();
	}

}
