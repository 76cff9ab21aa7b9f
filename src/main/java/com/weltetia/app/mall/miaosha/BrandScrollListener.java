/*
 * On each scroll, tells the brand list which data row is at the top so it can configure its header
 * view.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.AbsListView;
import android.widget.ListView;

final class BrandScrollListener implements AbsListView.OnScrollListener {

    private final MiaoShaBrandFragment fragment;

    BrandScrollListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Subtracting the header count turns the list position into a data index: with 2 headers
        // and firstVisibleItem 3 this passes 1, and while a header is at the top the value is
        // negative.
        fragment.brandListView.configureHeaderView(firstVisibleItem - ((ListView) fragment.brandListView
                .getRefreshableView()).getHeaderViewsCount());
    }
}
