/*
 * Pull-to-refresh listener for the home list; both overloads funnel into the state-only one, which
 * starts the reload, schedules the end of the refresh and hides the tips.
 */
package com.weltetia.app.mall.home;

import android.widget.ListView;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

final class HomeRefreshListener implements SimpleVerticalPullToRefreshBase.OnRefreshListener<ListView> {
    final JDHomeFragment fragment;
    HomeRefreshListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh(SimpleVerticalPullToRefreshBase<ListView> refreshBase, SimpleVerticalPullToRefreshBase.State state){
        onRefresh(state);
    }

    public final void onRefresh(SimpleVerticalPullToRefreshBase.State state){
        // MANUAL_REFRESHING maps to 2 and any other state maps to 1 as the second argument of
        // access$6800.
        JDHomeFragment.access$6800(fragment, true, state == SimpleVerticalPullToRefreshBase.State.MANUAL_REFRESHING ? 2 : 1);
        // RefreshCompleteTask is posted with 10000 as its delay, so the refresh indicator is
        // closed ten seconds later however the load turns out.
        fragment.post(new RefreshCompleteTask(this), 10000);
        fragment.hideTips();
    }
}
