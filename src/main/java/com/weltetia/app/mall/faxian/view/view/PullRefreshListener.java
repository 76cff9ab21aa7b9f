/*
 * Maps the pull-to-refresh callback to showPageOne, so a pull-down restarts paging from page one.
 * The spinner is closed later by ArticlePageLoader once page one's result comes in.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down loads the list again from page one.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private final FaxianPullToRefreshRecyclerView refreshView;

    PullRefreshListener(FaxianPullToRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
        refreshView.showPageOne();
    }
}
