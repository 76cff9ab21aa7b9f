/*
 * Click handler for an order row. A click passes the Product it was built with to the adapter's
 * openOrderDetail, and no event is sent here.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;

final class ProductClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Product product;

    ProductClickListener(OrderListAdapter orderListAdapter, Product product) {
        this.adapter = orderListAdapter;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.openOrderDetail(this.product);
    }
}
