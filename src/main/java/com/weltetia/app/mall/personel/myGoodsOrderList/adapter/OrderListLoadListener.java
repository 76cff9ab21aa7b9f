/*
 * Handles the response for OrderListAdapter2's order list. onEnd turns the response's orderList
 * array into Order objects and hands them through the activity's post to MergeOrdersRunnable.
 * Parse failures are printed only when Log.E is set and are otherwise dropped. onReady and onError
 * do nothing, so on a failed request this listener leaves the list alone.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class OrderListLoadListener implements HttpGroup.OnCommonListener {
    final OrderListAdapter2 owner;

    OrderListLoadListener(OrderListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        try {
            ArrayList<Order> orders = Order.getOrderListFromJsonArray(response.getJSONObject().getJSONArrayOrNull("orderList"));

            this.owner.mActivity.post(new MergeOrdersRunnable(this, orders));
        } catch (Exception e) {
            if (Log.E)
                e.printStackTrace();
        }
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams settingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }
}
