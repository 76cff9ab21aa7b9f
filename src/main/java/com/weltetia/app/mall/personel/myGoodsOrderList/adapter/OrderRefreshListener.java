/*
 * Handles the response of a request that refreshes one order. The orderInfo object is parsed into
 * an Order and handed to OrderRefreshRunnable on the activity. The orderId field is kept so that
 * ReloadOrderRunnable can ask the adapter to scroll to it. Exceptions are only printed, and errors
 * are ignored.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * Listen to order refresh.
 * 
 * 
 */
final class OrderRefreshListener implements HttpGroup.OnCommonListener {

    final OrderListAdapter2 adapter;

    /**
     * Read back by ReloadOrderRunnable through OrderRefreshRunnable when it calls scrollToOrder.
     */
    final String orderId;

    OrderRefreshListener(OrderListAdapter2 orderListAdapter,
                                String orderId) {
        this.adapter = orderListAdapter;
        this.orderId = orderId;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {

        try {
            Order order = Order.getOrderFromJsonObject(httpResponse
                    .getJSONObject().getJSONObject("orderInfo"));
            adapter.mActivity
                    .post(new OrderRefreshRunnable(this, order));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The ready and error callbacks do nothing, so a failed refresh leaves the list unchanged.
     */
    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

}
