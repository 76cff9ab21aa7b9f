/*
 * Retry handler for the grid's load-more footer: it restarts a page load whatever the current
 * footer state is.
 */
package com.weltetia.app.mall.product;

import com.handmark.pulltorefresh.library.LoadingMoreLayout;

final class LoadMoreGridRetryListener implements LoadingMoreLayout.RetryListener {
	final PullToRefreshLoadMoreGridView gridView;

	LoadMoreGridRetryListener(PullToRefreshLoadMoreGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onRetry() {
		// With no load-more listener the tap does nothing and the footer keeps its state.
		if (gridView.mLoadMoreListener != null) {
			gridView.mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING);
			gridView.mLoadMoreListener.loadMore();
		}
	}
}
