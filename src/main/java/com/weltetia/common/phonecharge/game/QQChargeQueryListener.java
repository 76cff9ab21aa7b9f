/*
 * HTTP listener for a product query that carries requestType and hands both the error and the end
 * result to the activity through post.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.HttpGroup;

final class QQChargeQueryListener implements HttpGroup.OnAllListener {

	final QBChargeFragment fragment;
	/**
	 * Passed on unchanged to buildProductList by QQChargeQueryResult.
	 */
	final int requestType;
	
	QQChargeQueryListener(QBChargeFragment fragment, int requestType){
		this.fragment = fragment;
		this.requestType = requestType;
	}
	
	/**
	 * Progress and start events are ignored.
	 */
	public void onProgress(int max, int progress) {

	}

	public void onStart() {

	}

	public void onError(HttpGroup.HttpError error) {
		fragment.chargeActivity.post(new QQChargeNetErrorToast(this));
	}

	public void onEnd(HttpGroup.HttpResponse response) {
		fragment.chargeActivity.post(new QQChargeQueryResult(this, response));
	}

}
