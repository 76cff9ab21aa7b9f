/*
 * Click listener on the good-shop screen that closes the page through the activity's finishPage.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class GoodShopClickListener implements View.OnClickListener {
	final JShopGoodShopActivity activity;
	
	GoodShopClickListener(JShopGoodShopActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishPage();
	}
}
