/*
 * Back-button click handler that finishes the PopCombineOrderActivity it was built with, whatever
 * view was clicked.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

/**
 * 关闭拼单页
 * 
 */

class PopCombineOrderBackListener implements View.OnClickListener {
	final PopCombineOrderActivity activity;

	PopCombineOrderBackListener(PopCombineOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
