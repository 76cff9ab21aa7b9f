package com.weltetia.app.mall.faxian.view.view;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * The footer's retry: the failed next page again, or page one when the list is empty.
 */
final class FooterClickListener implements ChannelFooterView.RetryListener {
    private final FaxianPullToRefreshRecyclerView refreshView;

    FooterClickListener(FaxianPullToRefreshRecyclerView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void retry() {
        refreshView.tryShowNextPage();
    }

    @Override
    public void emptyRetry() {
        refreshView.showPageOne();
    }
}
