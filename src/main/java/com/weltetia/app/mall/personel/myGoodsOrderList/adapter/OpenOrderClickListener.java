/*
 * Opens the detail page of the order bound at construction, by handing it to
 * OrderListAdapter2.openOrderDetail.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.Order;

final class OpenOrderClickListener implements View.OnClickListener {
    final Order order;
    final OrderListAdapter2 parent;

    OpenOrderClickListener(OrderListAdapter2 parent, Order order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        this.parent.openOrderDetail(this.order);
    }
}
