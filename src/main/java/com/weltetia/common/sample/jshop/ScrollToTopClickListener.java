/*
 * On click, jumps the activity's product list straight back to its first item, and does nothing
 * while the list view is null.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

/**
 * 回到顶部点击事件监听
 */
final class ScrollToTopClickListener implements
		View.OnClickListener {

	final JShopDynamicMoreProductsActivity activity;

	ScrollToTopClickListener(JShopDynamicMoreProductsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(null != activity.productListView){
		activity.productListView.setSelection(0);
		}
	}
	
}
