/*
 * Network listener for the take-coupon request that does nothing on start or progress. An error
 * goes to CouponErrorRunnable and a finished response's JSON goes to CouponResponseRunnable, both
 * through the activity's post. Those runnables read the captured activity, runnables and intent
 * back from this listener.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class CouponRequestListener implements HttpGroup.OnAllListener {
	final CouponHelper this$0;
	final IMyActivity val$myActivity;
	final Runnable val$failureRunnable;
	final Intent val$intent;
	final Runnable val$successRunnable;

	CouponRequestListener(CouponHelper this$0, IMyActivity myActivity, Runnable failureRunnable, Intent intent, Runnable successRunnable) {
		this.this$0 = this$0;
		this.val$myActivity = myActivity;
		this.val$failureRunnable = failureRunnable;
		this.val$intent = intent;
		this.val$successRunnable = successRunnable;
	}

	@Override
	public void onStart() {}

	@Override
	public void onProgress(int progress, int total) {}

	@Override
	public void onError(HttpError error) {
		val$myActivity.post(new CouponErrorRunnable(this, error));
	}

	@Override
	public void onEnd(HttpResponse response) {
		// Only logs the JSON here; reading its fields, updating coupon state and showing any toast
		// all happen in CouponResponseRunnable.
		JSONObjectProxy json = response.getJSONObject();
		if (Log.D) {
			Log.d("TAG", " -->> json:" + json);
		}
		val$myActivity.post(new CouponResponseRunnable(this, json));
	}
}
