/*
 * Shows or hides the flight list's snap-to-top view from the scroll position, comparing each first
 * visible row with the one seen on the previous callback.
 */
package com.weltetia.common.jdtravel;

import android.view.View;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final FlightListActivity listActivity;
    /**
     * First visible position seen in the last callback where snapToTopView existed; it starts at
     * 0.
     */
    int lastFirstVisibleItem;

    ListScrollListener(FlightListActivity activity) {
        listActivity = activity;
        lastFirstVisibleItem = 0;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // No action needed
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        if (listActivity.snapToTopView != null) {
            // Nothing changes when the view is visible and the list did not move back up, or when
            // it is gone and the list did not move down.
            if ((firstVisible >= lastFirstVisibleItem && listActivity.snapToTopView.getVisibility() == View.VISIBLE) ||
                    (firstVisible <= lastFirstVisibleItem && listActivity.snapToTopView.getVisibility() == View.GONE)) {
                // Visibility already fits the scroll direction
            } else if (firstVisible < visibleCount - 1 || visibleCount <= 0 || totalCount < visibleCount * 1.9) {
                listActivity.snapToTopView.setVisibility(View.GONE);
            } else {
                listActivity.snapToTopView.setVisibility(View.VISIBLE);
            }
            lastFirstVisibleItem = firstVisible;
        }
    }
}
