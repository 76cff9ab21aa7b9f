/*
 * Copies the list view's stored horizontallScrollX onto its head horizontal view, so the head row
 * follows the list's horizontal scroll; the vertical offset is always 0, and nothing happens when
 * there is no head view.
 */
package com.weltetia.app.mall.miaosha.view.widget;

/**
 * 同步listview和headview滚动状态的任务
 */
class HeadScrollRunnable implements Runnable {

	final MiaoShaPullToRefreshListView miaoShaPullToRefreshListView;
	
	HeadScrollRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
		this.miaoShaPullToRefreshListView = miaoShaPullToRefreshListView;
	}
	
	@Override
	public void run() {
		if(miaoShaPullToRefreshListView.getHeadHorizontalView() != null) {
			miaoShaPullToRefreshListView.getHeadHorizontalView().scrollTo(miaoShaPullToRefreshListView.horizontallScrollX, 0);
		}
	}
}
