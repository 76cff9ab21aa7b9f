/*
 * Reacts to a failed goods request. When a pager adapter exists, it hides the second progress bar
 * and marks only this categoryId's page as failed. Without an adapter, it shows the activity-wide
 * error state.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

	// 切换到MainThread操作的Runable对象
class CategoryGoodsErrorRunnable implements Runnable {
	/** HTTP请求回调监听 */
	final CategoryGoodsHttpListener owner;

	CategoryGoodsErrorRunnable(CategoryGoodsHttpListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.pagerAdapter != null) {
			owner.activity.progressBar2.setVisibility(View.GONE);
			owner.activity.pagerAdapter.setLoadFailed(owner.categoryId);
		} else {
			owner.activity.showErrorState();
		}
	}
}
