package com.weltetia.common.sample;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Listener for submitVerify. Results and errors are posted through the activity handler so
 * the view work runs on the main thread.
 */
class CaptchaRequestListener implements HttpGroup.OnAllListener {
	final JshopTakeCouponActivity activity;

	CaptchaRequestListener(final JshopTakeCouponActivity a) {
		activity = a;
	}
	
	@Override
	public void onProgress(int position, int length) {
		
	}
	
	@Override
	public void onError(HttpError error) {
		activity.handler.post(new CaptchaErrorRunnable(this, error));
	}
	
	@Override
	public void onEnd(HttpResponse response) {
		final JSONObjectProxy json = response.getJSONObject();
		if (Log.D) {
			Log.d("TAG", " -->> json:" + json);
		}
		
		activity.handler.post(new CouponResultRunnable(this, json));
	}
	
	@Override
	public void onStart() {
		
	}
}
