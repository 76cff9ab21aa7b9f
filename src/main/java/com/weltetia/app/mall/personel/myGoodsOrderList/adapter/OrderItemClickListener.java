/*
 * Click listener bound to one order that opens its detail screen through the adapter's
 * openOrderDetail, whichever view was clicked.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

/**
 * Order been clicked.
 */
final class OrderItemClickListener implements View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;

    OrderItemClickListener(OrderListAdapter2 orderListAdapter,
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
