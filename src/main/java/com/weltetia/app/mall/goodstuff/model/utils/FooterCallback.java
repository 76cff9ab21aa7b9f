package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

/**
 * emptyRetry restarts from page one; retry requests the next page.
 */
final class FooterCallback implements ChannelFooterView.RetryListener {
    final PagingBase paging;

    FooterCallback(PagingBase paging) {
        this.paging = paging;
    }

    @Override
    public final void emptyRetry() {
        this.paging.showPageOne();
    }

    @Override
    public final void retry() {
        this.paging.loadNextPage();
    }
}
