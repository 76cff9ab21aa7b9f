/*
 * A Runnable that ends the pull-to-refresh. The fragment's message lists are left as they were,
 * and because it changes views it has to run on the UI thread.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.view.View;

/**
 * 显示网络错误页，隐藏列表和空页面。
 */
class NoNetworkTask implements Runnable {
	final MessageFragment fragment;

	NoNetworkTask(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.pullToRefreshList.onRefreshComplete();
		fragment.noWifiView.setVisibility(View.VISIBLE);
		fragment.noDataLayout.setVisibility(View.GONE);
		fragment.pullToRefreshList.setVisibility(View.GONE);
	}
}
