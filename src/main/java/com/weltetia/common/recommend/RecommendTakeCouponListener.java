/*
 * Receives the callbacks of the coupon-take request and posts a task to the activity's handler, so
 * the toasts, navigation and finish run through that handler.
 */
package com.weltetia.common.recommend;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class RecommendTakeCouponListener implements HttpGroup.OnAllListener {

	final RecommendTakeCouponActivity activity;

	RecommendTakeCouponListener(RecommendTakeCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onProgress(int ratio, int counts) {
	}

	@Override
	public void onError(HttpError error) {
		activity.handler.post(new CouponTakeFailToast(this));
	}

	@Override
	public void onEnd(HttpResponse response) {
		// The parsed JSON goes to the task, which reads e, desc and payConfig from it.
		JSONObjectProxy jsonObject = response.getJSONObject();
		activity.handler.post(new CouponTakeResultTask2(this, jsonObject));
	}

}
