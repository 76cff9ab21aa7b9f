/*
 * Shows the activity's error state after the category list request fails or its body cannot be
 * parsed.
 */
package com.weltetia.app.mall.miaosha.activity;

class CategoryLoadErrorRunnable implements Runnable {
	/** HTTP请求回调监听 */
	final CategoryHttpListener owner;

	CategoryLoadErrorRunnable(CategoryHttpListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showErrorState();
	}
}
