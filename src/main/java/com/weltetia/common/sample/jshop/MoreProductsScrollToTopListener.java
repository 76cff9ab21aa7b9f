/*
 * Scroll-to-top click for the more-products screen: selecting position 0 jumps the grid to its
 * first item. A null grid turns the click into a no-op.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class MoreProductsScrollToTopListener implements View.OnClickListener{
	final JShopDynamicMoreProductsActivity activity;
	MoreProductsScrollToTopListener(JShopDynamicMoreProductsActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		if (activity.productGrid != null) {
			activity.productGrid.setSelection(0);
		}
	}

}
