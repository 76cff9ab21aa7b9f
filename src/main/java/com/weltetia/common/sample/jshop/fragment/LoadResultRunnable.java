/*
 * Shows the network error state after a BigProPageLoader load fails.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class LoadResultRunnable implements Runnable {
	final BigProPageLoader owner;
	LoadResultRunnable(BigProPageLoader owner){
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		// 首页才显示失败状态
		if (owner.pageIdx <= 1) {
			owner.fragment.mListView.setVisibility(View.GONE);
			owner.fragment.errorScrollView.setVisibility(View.VISIBLE);
			owner.fragment.showNetErrorView();
		}
	}
}
