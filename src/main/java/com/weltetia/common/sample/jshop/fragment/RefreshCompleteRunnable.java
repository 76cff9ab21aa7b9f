/*
 * Posted task that ends the pull-to-refresh state by calling onRefreshComplete on the hot
 * fragment's pullToRefreshListView.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RefreshCompleteRunnable implements Runnable {
	final JShopHotFragment fragment;
	RefreshCompleteRunnable(JShopHotFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public final void run() {
		fragment.pullToRefreshListView.onRefreshComplete();
	}
}
