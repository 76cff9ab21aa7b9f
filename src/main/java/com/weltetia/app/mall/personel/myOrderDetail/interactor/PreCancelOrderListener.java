/*
 * Fills the refund screen's OrderDetailState from the pre-cancel reply, then posts
 * ORDER_DETAIL_PRE_CANCEL_REFUND. Receivers of that event therefore find the tip, products,
 * delivery flags, reason map and URLs already set. Errors post nothing and leave the model
 * untouched.
 */
package com.weltetia.app.mall.personel.myOrderDetail.interactor;

import com.weltetia.app.mall.personel.myOrderDetail.common.OrderEvent;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class PreCancelOrderListener implements HttpGroup.OnCommonListener {

	final ApplyForRefundInteractor interactor;
	
	PreCancelOrderListener(ApplyForRefundInteractor interactor) {
		this.interactor = interactor;
	}
	
	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy jsonObjectProxy = httpResponse.getJSONObject();
		if (Log.D) {
			Log.d("ApplyForRefundInteractor", "preCancelOrder jsonObjectProxy --> " + jsonObjectProxy);
		}
		JSONArrayPoxy wareInfoList = jsonObjectProxy.getJSONArrayOrNull("wareInfoList");
		// The list starts empty so the model still gets a list when wareInfoList is absent or has
		// no items. The value 106 is passed to Product.toList as it stands.
		ArrayList<Product> productList = new ArrayList<Product>();
		if (wareInfoList != null && wareInfoList.length() > 0) {
			productList = Product.toList(wareInfoList, 106);
		}

	    String tip = jsonObjectProxy.optString("tip");
		int tipId = jsonObjectProxy.optInt("tipId");
		interactor.model.tip = tip;
		interactor.model.tipId = tipId;
		interactor.model.setProducts(productList);

		interactor.model.deliveryLayerShow = jsonObjectProxy.optBoolean("isDeliveryLayerShow");
		interactor.model.tipSub = jsonObjectProxy.optString("tipSub");

		// parseRefundReasons returns the description-to-id map, and it also appends each
		// description to the model's label list.
		interactor.model.setCountMap(interactor.parseRefundReasons(jsonObjectProxy.getJSONArrayOrNull("refundReasonList")));

		interactor.model.confirmDeliveryDesc = jsonObjectProxy.optString("confirmDeliveryDesc");
		interactor.model.salesReturnUrl = jsonObjectProxy.optString("salesReturnUrl");

		// The event is posted only after every model field above has been written.
		interactor.postEvent(new OrderEvent("ORDER_DETAIL_PRE_CANCEL_REFUND"));
	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
	}
}
