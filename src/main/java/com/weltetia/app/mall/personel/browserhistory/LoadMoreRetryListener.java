/*
 * On retry, the footer is set to LOADING before loadMore is called. PreLoadScrollListener skips
 * while the footer is LOADING, so scrolling during the retry does not start a second request.
 */
package com.weltetia.app.mall.personel.browserhistory;

import com.handmark.pulltorefresh.library.LoadingMoreLayout;

/**
 * The footer's retry row: asks for the next page again.
 */
final class LoadMoreRetryListener implements LoadingMoreLayout.RetryListener {
    final PullToRefreshPreLoadMoreExpandableListView listView;

    LoadMoreRetryListener(PullToRefreshPreLoadMoreExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onRetry() {
        if (listView.mLoadMoreListener != null) {
            listView.mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING);
            listView.mLoadMoreListener.loadMore();
        }
    }
}
