/*
 * Scrolls the product detail web page back to its top when tapped.
 */
package com.weltetia.app.mall.productdetail;

import android.view.View;

/**
 * “回到顶部”：当前网页回到顶部
 */
final class SnapToTopClickListener implements View.OnClickListener {

	private final ProductDetailInfoActivity activity;

	SnapToTopClickListener(ProductDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.infoPage.scrollToTop();
	}
}
