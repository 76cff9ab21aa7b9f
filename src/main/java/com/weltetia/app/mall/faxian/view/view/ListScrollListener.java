package com.weltetia.app.mall.faxian.view.view;

import android.support.v7.widget.RecyclerView;

/**
 * On each scroll the list checks whether the scroll-to-top button shows.
 */
final class ListScrollListener extends RecyclerView.OnScrollListener {
    private final FaxianPullToRefreshRecyclerView refreshView;

    ListScrollListener(FaxianPullToRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        refreshView.checkWhetherTheTopBtnShow(recyclerView);
    }
}
