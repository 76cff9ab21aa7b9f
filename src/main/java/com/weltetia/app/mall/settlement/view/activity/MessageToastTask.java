/*
 * Runnable that shows the message captured at construction as a toast via ToastUtils.showToastY
 * when it is run.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

class MessageToastTask implements Runnable {
	final NewFillOrderActivity activity;
	final String val$message;

	MessageToastTask(NewFillOrderActivity activity, String message) {
		this.activity = activity;
		val$message = message;
	}

	@Override
	public void run() {
		ToastUtils.showToastY(val$message);
	}
}
