/*
 * Turns a tab view's id back into its index by subtracting 2000: id 2003 selects tab 3.
 */
package com.weltetia.app.mall.productdetail.page;

import android.view.View;

/**
 * 点击标签：标签的 id 为 2000 加它在应答中的序号
 */
final class TabClickListener implements View.OnClickListener {

	private final ProductDetailInfoPage page;

	TabClickListener(ProductDetailInfoPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.selectTab(v.getId() - 2000);
	}
}
