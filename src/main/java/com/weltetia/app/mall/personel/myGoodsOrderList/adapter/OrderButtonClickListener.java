/*
 * Click listener bound to one order that opens its detail screen through the adapter's
 * openOrderDetail; the order is fixed when the listener is built, not read from the clicked view.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

/**
 * Opens the order detail.
 * 
 */
final class OrderButtonClickListener implements
        View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;

    OrderButtonClickListener(OrderListAdapter2 orderListAdapter,
            Order order) {
        this.adapter = orderListAdapter;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        // Open order detail.
        adapter.openOrderDetail(order);
    }

}
