/*
 * Click listener that holds the detail activity but does nothing when its view is clicked.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class DetailNoopClickListener implements View.OnClickListener {
	final JShopDynamicDetailActivity activity;
	
	DetailNoopClickListener(JShopDynamicDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
	}
}
