/*
 * Shows or hides the activity's back-to-top view while the flight list scrolls. It keeps the
 * previous first visible row to tell which way the list moved.
 */
package com.weltetia.common.jdtravel;

import android.widget.AbsListView;
import android.view.View;

final class IntFlightListScrollListener
        implements AbsListView.OnScrollListener {
    final IntFlightListActivity activity;
    int lastFirstVisibleItem;

    IntFlightListScrollListener(IntFlightListActivity activity) {
        this.activity = activity;
        this.lastFirstVisibleItem = 0;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 不需要处理滚动状态变化
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 列表约有两屏以上且已滚过约一屏时显示回到顶部按钮，否则隐藏
        if (activity.snapToTopView != null) {
            // Nothing changes when the list moved down, or not at all, with the button already
            // visible, or moved up, or not at all, with it already hidden.
            if (firstVisibleItem >= lastFirstVisibleItem && activity.snapToTopView.getVisibility() == View.VISIBLE || firstVisibleItem <= lastFirstVisibleItem && activity.snapToTopView.getVisibility() == View.GONE) {
                // 不需要切换
            } else if (firstVisibleItem >= visibleItemCount - 1 && visibleItemCount > 0 && totalItemCount >= (double) visibleItemCount * 1.9D) {
                // Example: with 10 rows visible, first row 9 and 25 rows in total, 9 ≥ 9 and 25 ≥
                // 19, so the button shows. With 15 rows in total it is hidden.
                activity.snapToTopView.setVisibility(View.VISIBLE);
            } else {
                activity.snapToTopView.setVisibility(View.GONE);
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    }
}
