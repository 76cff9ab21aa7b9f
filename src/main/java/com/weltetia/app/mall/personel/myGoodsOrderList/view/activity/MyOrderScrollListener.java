/*
 * Tracks whether the order list is moving, and shows the back-to-top button once the list has
 * scrolled past its first rows.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;
import android.widget.AbsListView;

final class MyOrderScrollListener implements AbsListView.OnScrollListener {
    final MyOrderListActivity activity;

    MyOrderScrollListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // The values are AbsListView's scroll states. 0 (idle) clears messageEnabled; 1 (touch
        // scroll) and 2 (fling) set it, so MyOrderBackToTopClickListener ignores taps while the
        // list moves.
        switch (i) {
            case 0:
                activity.messageEnabled = false;
                return;
            case 1:
                activity.messageEnabled = true;
                return;
            case 2:
                activity.messageEnabled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The button shows from position 6 on and is INVISIBLE otherwise.
        if (firstVisibleItem > 5) {
            activity.backToTopBtn.setVisibility(View.VISIBLE);
        } else {
            activity.backToTopBtn.setVisibility(View.INVISIBLE);
        }
    }
}
