/*
 * Retry click for the more-products screen: it disables the button against repeat taps, hides the
 * error view and asks the activity to load products again.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final JShopDynamicMoreProductsActivity activity;
	RetryClickListener(JShopDynamicMoreProductsActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		view.setEnabled(false);
		activity.errorView.setVisibility(View.GONE);
		activity.loadProducts();
	}

}
