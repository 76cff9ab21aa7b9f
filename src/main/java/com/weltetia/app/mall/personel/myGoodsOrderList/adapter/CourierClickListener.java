/*
 * Click handler for an order's courier header. It records a tracking event, then opens the
 * delivery staff screen through a deep link. The Bundle it passes carries the order id, the
 * courier's staff number and the logged-in user name.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;
import com.weltetia.app.mall.personel.util.OrderJumpHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkDeliverystaffHelper;
import com.weltetia.common.login.LoginUserBase;

/**
 * The courier header info.
 * 
 * 
 */
final class CourierClickListener implements View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;

    CourierClickListener(OrderListAdapter2 orderListAdapter,
                                Order order) {
        this.adapter = orderListAdapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        // Tracking here uses the adapter's trackPage rather than a key built from the order.
        OrderJumpHelper.sendOrderCenterData(adapter.mActivity.getThisActivity(), adapter.trackId, "OrderList_Courier", "", adapter.trackPage);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.getOrderId());
        // Needs order.staffInfo to be non-null; otherwise this line throws a NullPointerException
        // before the deep link starts.
        bundle.putString("staffNo", order.staffInfo.staffNo);
        bundle.putString("userPin", LoginUserBase.getLoginUserName());
        DeeplinkDeliverystaffHelper.startDelivery(adapter.mActivity.getThisActivity(), bundle);
    }

}
