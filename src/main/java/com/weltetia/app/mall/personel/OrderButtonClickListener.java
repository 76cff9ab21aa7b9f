package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;

final class OrderButtonClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;

	OrderButtonClickListener(OrderListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		// Opens the order detail for the product bound when the button was built.
		adapter.openOrderDetail(product);
	}
}
