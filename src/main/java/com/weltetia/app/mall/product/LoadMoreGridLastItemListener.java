/*
 * Starts the next page load when the grid's last item becomes visible, with the footer state as a
 * guard so a repeated callback does not start a second load.
 */
package com.weltetia.app.mall.product;

import com.handmark.pulltorefresh.library.LoadingMoreLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LoadMoreGridLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final PullToRefreshLoadMoreGridView gridView;

	LoadMoreGridLastItemListener(PullToRefreshLoadMoreGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public final void onLastItemVisible() {
		// A footer that is loading, has reached the end or has failed blocks a new load; after a
		// failure, only the retry listener starts another load, not scrolling.
		if (gridView.mLoadingMoreLayout.getFooterState() != LoadingMoreLayout.FooterState.LOADING
				&& gridView.mLoadingMoreLayout.getFooterState() != LoadingMoreLayout.FooterState.REACH_END
				&& gridView.mLoadingMoreLayout.getFooterState() != LoadingMoreLayout.FooterState.LOADING_FAILED
				&& gridView.mLoadMoreListener != null) {
			// The footer is set to LOADING before loadMore runs, so a repeat callback during the
			// load fails the check above.
			gridView.mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING);
			gridView.mLoadMoreListener.loadMore();
		}
	}
}
