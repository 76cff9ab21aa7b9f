/*
 * Receives the order detail request's result for PhoneChargeOrderdetailActivity. Errors post
 * OrderDetailErrorRunnable; on success the JSON is read, logged when Log.D is on, and posted to
 * ChargeOrderDetailUpdater for the activity to apply. Start and progress events do nothing.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OrderDetailHttpListener implements HttpGroup.CustomOnAllListener {

	final PhoneChargeOrderdetailActivity activity;

	OrderDetailHttpListener(PhoneChargeOrderdetailActivity phoneChargeOrderdetailActivity) {
		activity = phoneChargeOrderdetailActivity;
	}

	@Override
	public final void onProgress(int progress, int max) {

	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		activity.post(new OrderDetailErrorRunnable(this));
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		// The JSON is taken from the response here in the callback, and only the parsed object is
		// posted.
		JSONObjectProxy json = httpResponse.getJSONObject();
		if (Log.D) {
			Log.d("TAG", " -->> json:" + json);
		}
		activity.post(new ChargeOrderDetailUpdater(this, json));
	}

	@Override
	public final void onStart() {

	}
}
