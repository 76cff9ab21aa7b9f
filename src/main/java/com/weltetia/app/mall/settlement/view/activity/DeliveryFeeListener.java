/*
 * Receives the delivery-fee HTTP response and copies per-vendor fee data into the current order's
 * delivery-service details, then posts the follow-up step to the activity. On error it posts a
 * runnable that calls that same step, so the step runs whether the request succeeds or fails.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.common.entity.settlement.DeliveryServiceDetail;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

import org.json.JSONObject;

final class DeliveryFeeListener implements HttpGroup.OnCommonListener {
	final NewFillOrderActivity activity;

	DeliveryFeeListener(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse response) {
		JSONObject json = response.getJSONObject();
		// Fees are keyed by vendor id under venderDeliveryfei. When that object is absent no
		// detail is touched, and a detail whose vendor has no entry receives null from
		// optJSONObject.
		JSONObject v = json.optJSONObject("venderDeliveryfei");
		ArrayList<DeliveryServiceDetail> deliveryServiceDetails =
				activity.currentOrder.getDeliveryServiceDetails();
		if (v != null) {
			for (DeliveryServiceDetail detail : deliveryServiceDetails) {
				detail.parseDeliveryfei(v.optJSONObject(detail.getVenderId()));
			}
		}
		activity.post(new DeliveryFeeSuccessRunnable(this));
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		activity.post(new DeliveryFeeErrorRunnable(this));
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams setting) {
	}
}
