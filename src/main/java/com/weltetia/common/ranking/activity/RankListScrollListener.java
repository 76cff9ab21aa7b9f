/*
 * Updates the home page's back-to-top button whenever the list scrolls.
 */
package com.weltetia.common.ranking.activity;

import android.widget.AbsListView;

/**
 * 列表滚动时更新回顶部按钮
 */
class RankListScrollListener implements AbsListView.OnScrollListener {
    final RankHomeActivity activity;

    RankListScrollListener(RankHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires on every onScroll call and works from getListScrollY rather than the item indexes
        // passed in; state changes are ignored.
        activity.updateSnapToTop(activity.getListScrollY());
    }
}
