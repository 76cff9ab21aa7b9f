/*
 * Starts loading the next page when the list reports that its last item is visible, unless the
 * footer is loading, at the end, failed or hidden at the end, or no load-more listener is set.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

final class LoadMoreScrollListener implements ProductListPullToRefreshListView.OnLastItemVisibleListener {
    final ProductListPullToRefreshListView listView;

    LoadMoreScrollListener(ProductListPullToRefreshListView view)
    {
        this.listView = view;
    }
    @Override
    public void onLastItemVisible() {
        if (listView.footerState == ProductListPullToRefreshListView.FooterState.STATE_LOADING
                || listView.footerState == ProductListPullToRefreshListView.FooterState.STATE_REACH_END
                || listView.footerState == ProductListPullToRefreshListView.FooterState.STATE_LOAD_FAILED
                || listView.footerState == ProductListPullToRefreshListView.FooterState.STATE_REACH_END_INVISIBLE
                || listView.mLoadMoreListener == null) {
            return;
        }
        // The footer is set to loading before loadMore is called, so repeated last-item callbacks
        // return early until the state changes and one scroll does not start duplicate loads.
        listView.setFooterState(ProductListPullToRefreshListView.FooterState.STATE_LOADING);
        listView.mLoadMoreListener.loadMore();
    }
}
