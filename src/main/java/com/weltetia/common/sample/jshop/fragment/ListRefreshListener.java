/*
 * Turns a load-more pull on the category list into a move to the next category; the refresh
 * callback does nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.JShopGoodShopXListView;

class ListRefreshListener implements JShopGoodShopXListView.RefreshListener {
    final JShopGoodShopCategoryFragment fragment;

    ListRefreshListener(JShopGoodShopCategoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        this.fragment.activity.sendSlideToNextStat();
        // When the end has been reached the refresh stops at once. In every case the
        // ListRefreshDoneRunnable, posted with a delay of 1000, still switches the category.
        if (this.fragment.hasReachedEnd) {
            this.fragment.listView.finishRefresh();
        }
        this.fragment.post(new ListRefreshDoneRunnable(this), 1000);
    }
}
