/*
 * Shows the activity-wide error state when a goods response could not be turned into products.
 */
package com.weltetia.app.mall.miaosha.activity;

class CategoryGoodsFailRunnable implements Runnable {
	/** HTTP请求回调监听 */
	final CategoryGoodsHttpListener owner;

	CategoryGoodsFailRunnable(CategoryGoodsHttpListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.showErrorState();
	}
}
