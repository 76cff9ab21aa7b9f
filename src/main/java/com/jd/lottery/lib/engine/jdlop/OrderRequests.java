/*
 * Declares two order calls, appending detail to an order and placing one, each answering through a
 * RequestManager listener.
 */
package com.jd.lottery.lib.engine.jdlop;

import com.jd.lottery.lib.engine.jdlop.model.PlaceOrderRequest;

public interface OrderRequests {
	void requestAppendOrderDetail(String orderId, String id, String payloadJson, RequestManager.RequestListener requestListener);

	void requestPlaceOrder(PlaceOrderRequest request, RequestManager.RequestListener requestListener);
}
