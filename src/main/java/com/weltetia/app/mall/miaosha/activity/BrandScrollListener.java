/*
 * Tracks the deepest list position the user has scrolled to and stores it on the activity as
 * scrollDepth. It updates only when scrolling comes to rest; onScroll does nothing.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.widget.AbsListView;
import android.widget.ListView;

class BrandScrollListener implements AbsListView.OnScrollListener {
        final MiaoShaBrandInnerActivity activity;

        BrandScrollListener(MiaoShaBrandInnerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // State 0 is AbsListView.SCROLL_STATE_IDLE. scrollDepth only grows: with last visible
            // position 12 and scrollDepth 8 it becomes 12, and scrolling back up to position 5
            // leaves it at 12.
            if (this.activity.refreshListView != null && this.activity.refreshListView.getRefreshableView() != null && scrollState == 0 && this.activity.scrollDepth < ((ListView) this.activity.refreshListView.getRefreshableView()).getLastVisiblePosition()) {
                this.activity.scrollDepth = ((ListView) this.activity.refreshListView.getRefreshableView()).getLastVisiblePosition();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }
