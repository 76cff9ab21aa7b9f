/*
 * Receives the delivery-fee response started by FillOrderPriceView.showDeliveryService and writes
 * each vendor's fee data into the order's delivery service details. It reports code 0x270e to the
 * view's callback whether the request succeeds or fails.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONObject;

class DeliveryFeeListener implements HttpGroup.OnCommonListener {
	final FillOrderPriceView owner;

	DeliveryFeeListener(FillOrderPriceView owner) {
		this.owner = owner;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		// Fee data is keyed by each detail's venderId. A missing top-level object leaves the
		// details unchanged, but the callback is still notified.
		JSONObject jsonObject = httpResponse.getJSONObject().optJSONObject("venderDeliveryfei");
		ArrayList<DeliveryServiceDetail> details = owner.currentOrder.getDeliveryServiceDetails();
		if (jsonObject != null) {
			for (DeliveryServiceDetail detail : details) {
				detail.parseDeliveryfei(jsonObject.optJSONObject(detail.venderId));
			}
		}
		owner.getCallbackOrDefault().onSerializableResult(0x270e, null);
	}

	@Override
	public void onError(HttpError httpError) {
		owner.getCallbackOrDefault().onSerializableResult(0x270e, null);
	}
}
