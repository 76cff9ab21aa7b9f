/*
 * When the order list is pulled down, marks the page as refreshing and reloads the first page.
 */
package com.weltetia.common.jdtravel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.corelib.utils.Log;

final class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FlightOrderListActivity activity;

    OrderListRefreshListener(FlightOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.d("FlightOrderListActivity", "onRefresh");
        this.activity.isRefresh = true;
        this.activity.pageLoader.showPageOne();
        // The pull indicator is closed after a fixed delay of 3000 rather than when the load ends.
        this.activity.post(new RefreshCompleteRunnable(this, refreshView), 3000);
    }
}
