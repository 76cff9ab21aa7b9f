package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * Retry restarts from page one; load-more requests the next page.
 */
final class FooterCallback implements ChannelFooterView.FooterActionListener {
    final PagingBase paging;

    FooterCallback(PagingBase paging) {
        this.paging = paging;
    }

    @Override
    public final void onRetry() {
        this.paging.showPageOne();
    }

    @Override
    public final void onLoadMore() {
        this.paging.loadNextPage();
    }
}
