/*
 * Pull-to-refresh listener for the dashboard scroll view: each pull starts a new thread running
 * DashListFetcher, then calls the activity's refreshPending at once without waiting for the fetch
 * to finish.
 */
package com.jd.lib.now;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DashRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final DashMainActivity activity;

    DashRefreshListener2(DashMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        new Thread(new DashListFetcher(activity)).start();
        activity.refreshPending();
    }
}
