/*
 * HTTP listener for the price-range request that passes its work through chargeActivity.post. An
 * error schedules HideDeleteOnErrorTask with a delay of 500. The end of the request hands the
 * response to PriceConfigTask. Start and progress events are ignored.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.utils.HttpGroup;

/**
 * 
 * @Description 查询价格返回值
 */
final class PriceQueryListener implements HttpGroup.OnAllListener {
	
	final PhoneChargeFragment fragment;

	PriceQueryListener(PhoneChargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgress(int total, int current) {
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		fragment.chargeActivity.post(new HideDeleteOnErrorTask(this), 500);
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		fragment.chargeActivity.post(new PriceConfigTask(this, response));
	}

	@Override
	public final void onStart() {
	}
}
