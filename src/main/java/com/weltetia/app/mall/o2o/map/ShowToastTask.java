/*
 * Runnable that, when run, shows a toast with the given text over the given receiver address
 * location activity.
 */
package com.weltetia.app.mall.o2o.map;

import com.weltetia.jdsdk.widget.ToastUtils;

class ShowToastTask implements Runnable {
	final RecieverAddressLocationActivity activity;
	final String text;

	ShowToastTask(RecieverAddressLocationActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		ToastUtils.showToast(activity, text);
	}
}
