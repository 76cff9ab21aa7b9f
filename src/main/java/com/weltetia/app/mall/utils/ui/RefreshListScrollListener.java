/*
 * Forwards each scroll-state change of the list to LastSectionRefreshListView.rollBackPosition;
 * the per-scroll callback does nothing.
 */
package com.weltetia.app.mall.utils.ui;

import android.widget.AbsListView;

final class RefreshListScrollListener implements AbsListView.OnScrollListener {
    final LastSectionRefreshListView view;

    RefreshListScrollListener(LastSectionRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // this.view is the owning list view, while the parameter named view is the AbsListView
        // that fired the event.
        this.view.rollBackPosition(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

}
