/*
 * Ends the product floor's loading state and resets its title when no products arrived.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * 商品楼层没有取到商品：结束加载状态；无商品（1）时标题说明没有商品，出错（2）时换回楼层名，可再点开重试
 */
class EmptyResultRunnable implements Runnable {
	final HomeProductView productView;
	final int state;

	EmptyResultRunnable(HomeProductView productView, int state) {
		this.productView = productView;
		this.state = state;
	}

	@Override
	public void run() {
		productView.progressView.setVisibility(View.GONE);
		productView.iconView.setVisibility(View.VISIBLE);
		// Any state other than 1 takes the else branch, not only 2, so the floor name returns to
		// the title.
		if (state == 1) {
			productView.titleView.setText(R.string.flat_product_title_none);
		} else {
			productView.titleView.setText(productView.getDisplayTitle(productView.floorModel.getName()));
		}
	}
}
