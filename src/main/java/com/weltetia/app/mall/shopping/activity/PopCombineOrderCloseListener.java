/*
 * Close-button click handler; finishing the held PopCombineOrderActivity is its only effect, and
 * the clicked view is not used.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

/**
 * 关闭拼单页
 * 
 */

class PopCombineOrderCloseListener implements View.OnClickListener {
	final PopCombineOrderActivity activity;

	PopCombineOrderCloseListener(PopCombineOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
