/*
 * Network listener for the check request in the coupon flow; start and progress events are
 * ignored. Errors go to CheckErrorRunnable. A finished response stores its result flag on the
 * CouponHelper, then posts CheckResultRunnable, which reads that flag back to choose between
 * taking the coupon and starting login.
 */
package com.weltetia.common.sample.jshop.utils;

import android.content.Intent;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class CheckResultListener implements HttpGroup.OnAllListener {
	final CouponHelper this$0;
	final IMyActivity val$myActivity;
	final Runnable val$failureRunnable;
	final Intent val$intent;
	final Runnable val$successRunnable;

	CheckResultListener(CouponHelper this$0, IMyActivity myActivity,
			Runnable failureRunnable, Runnable successRunnable, Intent intent) {
		this.this$0 = this$0;
		this.val$myActivity = myActivity;
		this.val$failureRunnable = failureRunnable;
		this.val$successRunnable = successRunnable;
		this.val$intent = intent;
	}

	@Override
	public void onStart() {}

	@Override
	public void onProgress(int progresses, int total) {}

	@Override
	public void onError(HttpError error) {
		this.val$myActivity.post(new CheckErrorRunnable(this, error));
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		if (Log.D) {
			Log.d("TAG", " -->> json:" + json);
		}
		// Written before the post so that the runnable reads the new value; false sends the user
		// to login.
		this.this$0.checkResult = json.optBoolean("result");
		this.val$myActivity.post(new CheckResultRunnable(this));
	}
}
