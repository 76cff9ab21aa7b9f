/*
 * Turns the cancel-order reply into an OrderEvent on the interactor. The cancel counts as a
 * success only when cancelResult is exactly the string "1", and then the event carries cancelInfo.
 * Any other value, or a transport error, posts the failure event with no data.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent;
import com.weltetia.common.utils.HttpGroup;

final class CancelOrderListener implements HttpGroup.OnAllListener {
	
	final ApplyForRefundInteractor interactor;
	
	CancelOrderListener(ApplyForRefundInteractor interactor) {
		this.interactor = interactor;
	}
	
	@Override
	public void onStart() {}

	@Override
	public void onProgress(int progress, int max) {}

	@Override
	public void onError(HttpGroup.HttpError error) {
		interactor.postEvent(new OrderEvent("APPLY_FOR_REFUND_CANCEL_FAILED"));
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		String cancelInfo = httpResponse.getJSONObject().optString("cancelInfo");
		// A missing cancelResult defaults to an empty string, which is not "1" and so falls into
		// the failure branch.
		final String cancelResult = httpResponse.getJSONObject().optString("cancelResult", "");
		if ("1".equals(cancelResult)) {
			interactor.postEvent(new OrderEvent("APPLY_FOR_REFUND_CANCEL_SUCCESS", cancelInfo));
		} else {
			interactor.postEvent(new OrderEvent("APPLY_FOR_REFUND_CANCEL_FAILED"));
		}
	}
}
