/*
 * Pull-to-refresh handler that reloads the performance list from page one. onRefreshComplete is
 * called as soon as showPageOne returns, not when the page data arrives.
 */
package com.weltetia.common.movie.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PerformanceListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PerformanceListFragment fragment;

    PerformanceListRefreshListener(PerformanceListFragment performanceListFragment) {
        this.fragment = performanceListFragment;
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.pageLoader.showPageOne();
        pullToRefreshBase.onRefreshComplete();
    }
}
