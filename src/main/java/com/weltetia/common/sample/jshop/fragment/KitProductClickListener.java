/*
 * Opens the product detail page for one kit product when its view is clicked. It uses the activity
 * of the loader's fragment as the starting context, and the product's wareId goes through
 * Long.valueOf.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.Entity.SuitWareItem;

/**套装项商品点击*/
final class KitProductClickListener implements View.OnClickListener {
	final PromotionKitPageLoader presenter;
	final SuitWareItem product;

	KitProductClickListener(PromotionKitPageLoader presenter, SuitWareItem product) {
		this.presenter = presenter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		ProductNavigator.toProductDetail(presenter.fragment.mActivity, Long.valueOf(product.wareId), "", null);
	}
}
