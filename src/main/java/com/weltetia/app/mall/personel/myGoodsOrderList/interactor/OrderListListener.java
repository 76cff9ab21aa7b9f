/*
 * Handles a page of orders requested by OrderRequester.loadOrderList. On success it copies the
 * orders, total count, testId and pass token into the requester and posts Show_Order_List. On
 * error it posts Show_Order_Error and leaves the state alone.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

final class OrderListListener implements HttpGroup.OnAllListener {
    final OrderRequester requester;

    OrderListListener(OrderRequester orderRequester) {
        this.requester = orderRequester;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        this.requester.orderDataModel.setOrders(Order.getOrderListFromJsonArray(httpResponse.getJSONObject().getJSONArrayOrNull("orderList")));
        this.requester.orderDataModel.orderCount = httpResponse.getJSONObject().optInt("orderListCount");
        this.requester.orderDataModel.testId = httpResponse.getJSONObject().optString("testId");
        // The default is null, so a response without pass clears the token. loadOrderList sends
        // pass on its next request only when the token is non-null.
        this.requester.pass = httpResponse.getJSONObject().optString("pass", null);
        EventBus.getDefault().post(new TimedOrderEvent("Show_Order_List", this.requester.getOrderDataModel().sourceId));
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        EventBus.getDefault().post(new TimedOrderEvent("Show_Order_Error", this.requester.getOrderDataModel().sourceId));
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onStart() {
    }
}
