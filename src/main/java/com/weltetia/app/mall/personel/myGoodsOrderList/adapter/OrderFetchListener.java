/*
 * Handles the HTTP response of a single order fetch. It parses the orderInfo object into an Order
 * and posts an UpdateOrderRunnable, which replaces the adapter's matching list entry. Parse
 * failures are only printed and errors are ignored, so in those cases the list stays as it was.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * On order was fetched.
 * 
 */
final class OrderFetchListener implements HttpGroup.OnCommonListener {

    final OrderListAdapter2 adapter;

    OrderFetchListener(OrderListAdapter2 orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            // Any exception while reading or parsing the response skips the update entirely.
            Order order = Order.getOrderFromJsonObject(httpResponse
                    .getJSONObject().getJSONObject("orderInfo"));
            // Update order.
            adapter.mActivity.post(new UpdateOrderRunnable(this, order));
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // no operation.
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // no operation.
    }

}
