/*
 * Click handler for an order button; which constructor built it decides what a tap does. Built
 * from a fragment and an unfinished order, it opens the fragment's confirm dialog for that order
 * id. Built from an adapter and a product, it opens that product's order detail.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.RecentUnfinishedOrder;

final class OrderButtonClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final Product product;
	final JDPersonelFragment fragment;
	final RecentUnfinishedOrder order;

	OrderButtonClickListener(OrderListAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
		this.fragment = null;
		this.order = null;
	}

	/** The personal page's unfinished order: its button asks to confirm receipt of the order. */
	OrderButtonClickListener(JDPersonelFragment fragment, RecentUnfinishedOrder order) {
		this.adapter = null;
		this.product = null;
		this.fragment = fragment;
		this.order = order;
	}

	@Override
	public final void onClick(View v) {
		if (fragment != null) {
			JDPersonelFragment.showConfirmDialog(fragment, order.getOrderId());
			return;
		}
		adapter.openOrderDetail(product);
	}
}
