/*
 * Receives the result of the cashier URL query and moves handling to the activity's UI thread. A
 * URL starts the cashier desk through StartCashierRunnable, and an error runs PayUrlErrorRunnable.
 * With a null activity, either result is dropped.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.utils.URLParamMap;

class PayUrlListener implements CommonBase.BrowserNewUrlListener {

	final JDPay jdPay;
	final Activity activity;
	final PayCallbackListener callback;
	final URLParamMap params;

	PayUrlListener(JDPay jdPay, Activity activity, URLParamMap params,
                          PayCallbackListener callback) {
		this.jdPay = jdPay;
		this.activity = activity;
		this.params = params;
		this.callback = callback;
	}

	@Override
	public void onError(HttpError error) {
		if(activity != null){
			activity.runOnUiThread(new PayUrlErrorRunnable(this));
		}
	}

	@Override
	public void onComplete(String url) {
		if(activity != null){
			activity.runOnUiThread(new StartCashierRunnable(this, url));
		}
	}


}
