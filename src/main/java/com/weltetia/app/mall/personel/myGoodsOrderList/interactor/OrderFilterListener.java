/*
 * Handles the allOrdersFunctionNewList response started by OrderRequester.loadAllOrdersNewList. It
 * parses the response into filter entries, stores them on the requester's shared OrderListState,
 * and then posts Show_Order_Filter.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.interactor;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.callback.TimedOrderEvent;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

final class OrderFilterListener implements HttpGroup.OnAllListener {
    final OrderRequester requester;

    OrderFilterListener(OrderRequester orderRequester) {
        this.requester = orderRequester;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int max, int progress) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A null response leaves the stored filters untouched and posts no event.
        if (httpResponse != null) {
            this.requester.orderDataModel.setFilterOrders(FilterOrder.fastFromJsonArray(httpResponse.getJSONObject()));
            EventBus.getDefault().post(new TimedOrderEvent("Show_Order_Filter", this.requester.getOrderDataModel().sourceId));
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // Errors post the same Show_Order_Filter event without changing the state, so subscribers
        // get whatever filters it already holds.
        EventBus.getDefault().post(new TimedOrderEvent("Show_Order_Filter", this.requester.getOrderDataModel().sourceId));
    }
}
