/*
 * Applied to a HomeProductView once its products arrive. It replaces the list contents, clears
 * loading, marks the view loaded, swaps the progress view for the icon, restores the display title
 * and refreshes the adapter.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

import java.util.List;

/**
 * 商品楼层取到商品：换上新商品，结束加载状态，标题换回楼层名
 */
class ProductsLoadedRunnable implements Runnable {
	final HomeProductView productView;
	final List list;

	ProductsLoadedRunnable(HomeProductView productView, List list) {
		this.productView = productView;
		this.list = list;
	}

	@Override
	public void run() {
		// Cleared and refilled rather than reassigned, so the list object itself stays the same.
		productView.products.clear();
		productView.products.addAll(list);
		productView.loading = false;
		productView.markLoaded(true);
		productView.progressView.setVisibility(View.GONE);
		productView.iconView.setVisibility(View.VISIBLE);
		productView.titleView.setText(productView.getDisplayTitle(productView.floorModel.getName()));
		// Notified last, after the list and header are updated.
		productView.adapter.notifyDataSetChanged();
	}
}
