/*
 * Starts loading the next page as a RecyclerView scrolls near its end. Each instance serves one
 * loader, either a RecyclerViewPageLoader or a RecyclerPageLoader depending on the constructor,
 * and reads that loader's flags directly to decide when to call tryShowNextPage.
 */
package com.weltetia.app.mall.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PageScrollListener extends RecyclerView.OnScrollListener {

	final RecyclerViewPageLoader loader;

	/** set instead of loader when the list pages through a RecyclerPageLoader */
	final RecyclerPageLoader pageLoader;

	PageScrollListener(RecyclerViewPageLoader loader) {
		this.loader = loader;
		this.pageLoader = null;
	}

	PageScrollListener(RecyclerPageLoader pageLoader) {
		this.loader = null;
		this.pageLoader = pageLoader;
	}

	/**
	 * True only if the last page isn't loaded, no request is in flight, the loader isn't destroyed
	 * and paging is on; RecyclerViewPageLoader turns paging off after a request error.
	 */
	private boolean canLoadMore() {
		if (loader != null) {
			return !loader.loadedLastPage && !loader.isLoading && !loader.isDestoryed && loader.isPaging;
		}
		return !pageLoader.loadedLastPage && !pageLoader.isLoading && !pageLoader.isDestoryed && pageLoader.isPaging;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// 滑动到接近末尾时请求下一页数据
		if (canLoadMore()) {
			if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getAdapter() != null) {
				// The layout manager must be a LinearLayoutManager or a subclass of it, or this
				// cast throws.
				LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
				int lastVisibleItem = lm.findLastVisibleItemPosition();
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				if (loader != null ? loader.hasData() : pageLoader.hasData()) { // 是否存在数据（没有数据的时候，不触发尾页的请求行为）
					// Example: with 20 items the request fires once the last visible position
					// reaches 16; dy >= 0 skips upward scrolls.
					if (lastVisibleItem >= totalItemCount - 1 - 3 && dy >= 0) {
						// 距离尾页最后4行时，开始请求数据
						if (loader != null) {
							loader.tryShowNextPage();
						} else {
							pageLoader.tryShowNextPage();
						}
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

	}
}
