/*
 * Scroll listener for the brand list that records how deep the user has scrolled and keeps the
 * pinned header in step.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.widget.AbsListView;
import android.widget.ListView;

class BrandScrollListener implements AbsListView.OnScrollListener {
    final MiaoShaBrandFragment fragment;

    BrandScrollListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // On SCROLL_STATE_IDLE (0) scrollDepth only grows: a last visible position of 10 sets it
        // to 8, and a later stop at 5 leaves it at 8.
        if(scrollState == 0 && this.fragment.scrollDepth < ((ListView)this.fragment.listView.getRefreshableView()).getLastVisiblePosition() - 2) {
            this.fragment.scrollDepth = ((ListView)this.fragment.listView.getRefreshableView()).getLastVisiblePosition() - 2;
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Subtracting the header count turns a list position into an adapter position, e.g. first
        // visible 3 with one header gives 2.
        this.fragment.listView.configureHeaderView(firstVisibleItem - ((ListView)this.fragment.listView.getRefreshableView()).getHeaderViewsCount());
    }
}
