/*
 * Reports the outcome of a banner HTTP request as an exposure event: failure on error and success
 * on end, each carrying the event parameters fixed at construction.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.floor.report.ExposureManager;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class MallFloor_Banner$3 implements HttpGroup.CustomOnAllListener {
	final MallFloor_Banner banner;
	final String eventParams;

	MallFloor_Banner$3(MallFloor_Banner banner, String eventParams) {
		this.banner = banner;
		this.eventParams = eventParams;
	}

	@Override
	public void onError(final HttpError error) {
		ExposureManager.sendEvent(banner.getContext(), "Home_FPicAdsRequestFail", eventParams);
	}

	@Override
	public void onEnd(HttpResponse arg0) {
		ExposureManager.sendEvent(banner.getContext(), "Home_FPicAdsRequestSuccess", eventParams);
	}

	/**
	 * Progress and start send nothing; only the request's end or error is reported.
	 */
	@Override
	public void onProgress(int arg0, int arg1) {
	}

	@Override
	public void onStart() {
	}
}
