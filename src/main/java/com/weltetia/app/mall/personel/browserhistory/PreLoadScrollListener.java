package com.weltetia.app.mall.personel.browserhistory;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.LoadingMoreLayout;

/**
 * Pre-loads: the next page is asked for once the last visible row comes within mPreLastPosition
 * rows of the end, unless a page is loading, the end was reached or the last load failed (that
 * waits for the retry row).
 */
final class PreLoadScrollListener implements AbsListView.OnScrollListener {
    final PullToRefreshPreLoadMoreExpandableListView listView;

    PreLoadScrollListener(PullToRefreshPreLoadMoreExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.mLoadMoreListener == null || totalItemCount == 0
                || firstVisibleItem + visibleItemCount < totalItemCount - listView.mPreLastPosition) {
            return;
        }
        LoadingMoreLayout.FooterState state = listView.mLoadingMoreLayout.getFooterState();
        if (state != LoadingMoreLayout.FooterState.LOADING
                && state != LoadingMoreLayout.FooterState.REACH_END
                && state != LoadingMoreLayout.FooterState.REACH_END_INVISIBLE
                && state != LoadingMoreLayout.FooterState.LOADING_FAILED) {
            listView.mLoadingMoreLayout.setFootersState(LoadingMoreLayout.FooterState.LOADING);
            listView.mLoadMoreListener.loadMore();
        }
    }
}
