/*
 * Network listener for the coupon page text that handles only completion, by posting a parse task
 * through the coupon screen; errors, start and progress are ignored, so a failed request keeps the
 * stored text as it was.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CouponPageTextRequestListener implements HttpGroup.OnAllListener {

	final GameChargeCouponActivity couponActivity;

	CouponPageTextRequestListener(GameChargeCouponActivity couponActivity) {
		this.couponActivity = couponActivity;
	}

	@Override
	public void onError(HttpError error) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int progress, int max) {

	}

	@Override
	public void onEnd(HttpResponse httpResponse) {

		couponActivity.post(new CouponPageTextParseTask(this, httpResponse));

	}

}
