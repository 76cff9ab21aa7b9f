/*
 * Runnable that shows or hides the loader's load-more view; showing is skipped while showItemList
 * is null or empty, so the view only appears below a page already displayed.
 */
package com.weltetia.common.utils;

/**
 * A task for showLoadingView
 */
class LoadingViewTask2 implements Runnable {
	final PagedListLoader pageLoader;
	final boolean loading;
	LoadingViewTask2(PagedListLoader pageLoader, boolean loading) {
		this.pageLoader = pageLoader;
		this.loading = loading;
	}

	@Override
	public void run() {
		if (loading) {//显示正在加载的界面
			//如果第一页还没显示完成 没必要显示加载更多界面
			if (pageLoader.showItemList != null && pageLoader.showItemList.size() > 0) {
				pageLoader.showLoadingView(true);
			}
		}
		else {//隐藏加载更多的界面
			pageLoader.showLoadingView(false);
		}
	}

}
