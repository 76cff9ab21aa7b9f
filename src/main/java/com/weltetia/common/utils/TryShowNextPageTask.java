/*
 * Runnable that asks for the next page when the list is too short to scroll, that is, when shown
 * items number no more than the adapter view's children.
 */
package com.weltetia.common.utils;

/**
 * A task for tryShowNextPage
 */
class TryShowNextPageTask implements Runnable{
	final PagedListLoader pageLoader;
	TryShowNextPageTask(PagedListLoader pageLoader) {
		this.pageLoader = pageLoader;
	}

	@Override
	public void run() {
		// 如果item都没有加载到或者很少 根本不到底部滑动
		if (pageLoader.adapterView != null && pageLoader.showItemList.size() <= pageLoader.adapterView.getChildCount()) {
			pageLoader.tryShowNextPage();
		}
	}
}
