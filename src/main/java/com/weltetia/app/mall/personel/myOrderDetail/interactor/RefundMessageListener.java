/*
 * Copies the refund-progress reply into the CancelProgressInteractor's OrderExtraState. It stores
 * the reason, state and prompt strings, price rows built by parsePriceList, and message traces
 * from OrderHelper.parseMessages. Then it posts CANCEL_PROGRESS_HANDLE_VIEWS. Errors post nothing,
 * so the model keeps its earlier values.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderStatusEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class RefundMessageListener implements HttpGroup.OnCommonListener {

	final CancelProgressInteractor interactor;

	RefundMessageListener(final CancelProgressInteractor interactor) {
		this.interactor = interactor;
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
		if (Log.D) {
			Log.d("CancelProgressInteractor", "getRefundMessage --> " + jsonObjectProxy);
		}

		// Each missing string field reads as an empty string.
		interactor.model.refundReason = jsonObjectProxy.optString("refundReason");
		interactor.model.refundState = jsonObjectProxy.optString("refundState");
		interactor.model.refundPrompt = jsonObjectProxy.optString("refundPrompt");
		interactor.model.setKeyValues(CancelProgressInteractor
				.parsePriceList(jsonObjectProxy
						.getJSONArrayOrNull("priceList")));
		// The refundMessage array is parsed with message as the text field and time as the time
		// field.
		interactor.model.setTraces(OrderHelper.parseMessages(jsonObjectProxy.getJSONArrayOrNull("refundMessage"), "message", "time"));
		// Posted last so that views reacting to it see the fully updated model.
		interactor.postEvent(new OrderStatusEvent(
				"CANCEL_PROGRESS_HANDLE_VIEWS"));
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
	}
}
