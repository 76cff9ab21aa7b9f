/*
 * Listener for a pay URL request. A non-empty URL starts web payment and schedules the activity's
 * payResultTask one second later. An empty URL or an error reports pay failure.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;

class PayUrlListener implements CommonBase.BrowserAllUrlListener {
	final NewFillOrderActivity activity;

	PayUrlListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onError(HttpError httpError) {
		// Ignored once the activity is finishing, so no failure is reported on a closing page.
		if (!activity.isFinishing()) {
			activity.onPayFail();
		}
	}

	@Override
	public void onComplete(String url) {
		if (!activity.isFinishing()) {
			if (!TextUtils.isEmpty(url)) {
				PayUtils.doPayWithWebURL(activity, url, "1");
				activity.post(activity.payResultTask, 1000);
			} else {
				activity.onPayFail();
			}
		}
	}
}
