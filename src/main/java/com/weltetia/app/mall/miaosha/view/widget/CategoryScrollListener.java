/*
 * Records the deepest position the category list has reached. Each time scrolling stops, the last
 * visible position minus one replaces the list's scrollDepth if it is larger, so the value only
 * grows.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {

    final MiaoShaCategoryInnerPullRefreshListView listView;

    CategoryScrollListener(MiaoShaCategoryInnerPullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Only the idle state counts; with scrollDepth 7, a last visible position of 10 sets
            // it to 9, while 6 leaves it at 7.
            if (this.listView.scrollDepth < this.listView.getRefreshableView().getLastVisiblePosition() - 1) {
                this.listView.scrollDepth = this.listView.getRefreshableView().getLastVisiblePosition() - 1;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
