package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

/**
 * Opens the order detail when the order view is clicked.
 * 
 */
final class OrderViewClickListener implements View.OnClickListener {

    final OrderListAdapter2 adapter;
    final Order order;

    OrderViewClickListener(OrderListAdapter2 orderListAdapter,
                                  Order order) {
        this.adapter = orderListAdapter;
        this.order = order;
    }

    /**
     * The order is fixed at construction, not looked up by position, and no tracking is sent.
     */
    @Override
    public final void onClick(View view) {
        // Open order detail.
        adapter.openOrderDetail(order);
    }

}
