/*
 * Routes the footer's two retry actions to its PagedLoader. The empty-state retry restarts from
 * page one; the other retry requests the next page with the current cursor.
 */
package com.weltetia.app.mall.goodstuff.model.utils;

import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;

class FooterRetryListener implements ChannelFooterView.RetryListener {

    final PagedLoader loader;

    FooterRetryListener(PagedLoader loader) {
        this.loader = loader;
    }

    @Override
    public void emptyRetry() {
        loader.showPageOne();
    }

    @Override
    public void retry() {
        loader.loadNextPage();
    }
}
