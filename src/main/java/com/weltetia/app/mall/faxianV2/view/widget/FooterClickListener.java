/*
 * Forwards each footer retry callback straight to the list view it was built with, adding no
 * checks or state of its own.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * 列表底部重试：加载失败时重取下一页，空页面时从第一页重新加载
 */
final class FooterClickListener implements ChannelFooterView.RetryListener {
    final FaxianPullToRefreshRecyclerView refreshView;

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
