package com.weltetia.app.mall.personel;

import android.widget.AbsListView;

/**
 * The last row in sight asks the older order list for its next page.
 */
final class OrderListScrollListener implements AbsListView.OnScrollListener {
    final OrderListHelper helper;

    OrderListScrollListener(OrderListHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !helper.orders.isEmpty()) {
            helper.loadNextPage();
        }
    }
}
