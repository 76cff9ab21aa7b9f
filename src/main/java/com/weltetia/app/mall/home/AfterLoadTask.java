/*
 * Runnable that hides the similar-products list activity's loading bar.
 */
package com.weltetia.app.mall.home;

import android.view.View;

/**
 * 请求结束后隐藏加载进度
 */
class AfterLoadTask implements Runnable {
	final HSimilarProductListActivity activity;

	AfterLoadTask(HSimilarProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingBar.setVisibility(View.GONE);
	}
}
