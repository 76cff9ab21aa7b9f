/*
 * Forwards a click on the product strip's count cell to the adapter's listener as onFooterClick.
 */
package com.weltetia.app.mall.videolive.view.adapter;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final MiaoshaSlideProductsRecyclerAdapter adapter;

	FooterClickListener(MiaoshaSlideProductsRecyclerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		adapter.listener.onFooterClick();
	}
}
