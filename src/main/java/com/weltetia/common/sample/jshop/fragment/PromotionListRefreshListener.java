/*
 * Pull listener for the kit list. A pull-to-refresh does nothing, and a load-more after the last
 * page has loaded posts a RefreshParentTask with a 1000 ms delay, which moves on to the next tab.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.XListView;

final class PromotionListRefreshListener implements XListView.RefreshListener {

    final JShopPromotionKitFragment fragment;

    PromotionListRefreshListener(JShopPromotionKitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // When hasLoadedPage is false nothing is posted.
        if (this.fragment.hasLoadedPage) {
            this.fragment.post(new RefreshParentTask(this), 1000);
        }
    }
}
