/*
 * Click handler for a whole order card; it only passes its bound product to the adapter's
 * openOrderDetail and sends no tracking event.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;

final class OrderCardClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;

	OrderCardClickListener(OrderListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		adapter.openOrderDetail(product);
	}
}
