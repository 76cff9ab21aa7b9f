/*
 * Scroll listener for GoodActivity's list that ignores scroll-state changes and, on every scroll
 * callback, has the activity recheck its snap-to-top visibility.
 */
package com.weltetia.app.mall.select;

import android.widget.AbsListView;

final class BrandScrollListener implements AbsListView.OnScrollListener {
    final GoodActivity goodActivity;

    BrandScrollListener(GoodActivity goodActivity) {
        this.goodActivity = goodActivity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        goodActivity.updateSnapToTopVisibility();
    }
}
