/*
 * Receives the HTTP response for one order's refreshed info. It builds a Product with the constant
 * 6 from the orderInfo object and posts an OrderInfoUpdateTask to apply it. RefreshOrderTask later
 * reads the orderId stored here.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OrderInfoListener implements HttpGroup.OnCommonListener {
	final OrderListAdapter adapter;
	final String orderId;

	OrderInfoListener(OrderListAdapter adapter, String orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			JSONObjectProxy jo = httpResponse.getJSONObject();
			Product orderInfoProduct = new Product(jo.getJSONObject("orderInfo"), 6);
			adapter.mActivity.post(new OrderInfoUpdateTask(this,
					orderInfoProduct));
		} catch (Exception e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
	}
}
