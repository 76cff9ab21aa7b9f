/*
 * On a pull-to-refresh gesture, posts RefreshDataRunnable to reload the order, notices and cart
 * count, and schedules RefreshCompleteRunnable to close the indicator.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.corelib.utils.Log;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final OrderDetailActivity activity;

    PullRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (Log.D) {
            Log.d("OrderDetailActivity_Degrade", "pullRefreshData");
        }
        // The reload is posted rather than called directly, so the gesture callback returns before
        // the data work starts.
        activity.post(new RefreshDataRunnable(activity));
        // Stop the refresh indicator after 10 seconds at the latest
        activity.post(new RefreshCompleteRunnable(this), 10000);
    }

}
