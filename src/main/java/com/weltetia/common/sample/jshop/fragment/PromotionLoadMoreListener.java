/*
 * Handles load-more on JShopPromotionFragment's list. Once the last page is loaded, it stops the
 * load-more indicator and, after one second, moves the parent to its next tab; pull-to-refresh
 * does nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.XListView;

final class PromotionLoadMoreListener implements XListView.RefreshListener {
    final JShopPromotionFragment fragment;

    PromotionLoadMoreListener(JShopPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // While hasLoadedPage is false, this listener takes no action.
        if (this.fragment.hasLoadedPage) {
            this.fragment.mListView.stopLoadMore();
            this.fragment.post(new PromotionLoadMoreRunnable(this), 1000);
        }
    }
}
