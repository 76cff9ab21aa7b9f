/*
 * Stores the order list's visible window in fragment fields on each scroll.
 */
package com.weltetia.common.movie.fragment;

import android.widget.AbsListView;

class OrderListScrollListener implements AbsListView.OnScrollListener {
    final OrderListFragmentMovie fragment;

    OrderListScrollListener(OrderListFragmentMovie orderlistfragmentmovie) {
        fragment = orderlistfragmentmovie;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        fragment.loadedCount = j;
        // With first visible index i and visible count j, totalCount is the last visible index and
        // position equals i; for i 5 and j 4, totalCount is 8 and position is 5.
        fragment.totalCount = j + i - 1;
        fragment.position = fragment.totalCount - fragment.loadedCount + 1;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
