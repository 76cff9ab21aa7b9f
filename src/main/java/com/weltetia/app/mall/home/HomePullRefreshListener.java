/*
 * On pull-to-refresh, resumes the top float view if present, reloads the data and hides the tips.
 */
package com.weltetia.app.mall.home;

import android.widget.ListView;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

class HomePullRefreshListener implements SimpleVerticalPullToRefreshBase.OnRefreshListener<ListView> {
    final JDHomeFragment fragment;

    HomePullRefreshListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SimpleVerticalPullToRefreshBase<ListView> base, SimpleVerticalPullToRefreshBase.State mode) {
        if (fragment.topFloatView != null)
            fragment.topFloatView.onResume();
        // Manual refreshing passes 2 to refreshData, and any other state passes 1.
        fragment.refreshData(true, mode == SimpleVerticalPullToRefreshBase.State.MANUAL_REFRESHING ? 2 : 1);
        // HomeRefreshCompleteRunnable closes the refresh indicator after ten seconds whether or
        // not loading has finished.
        fragment.post(new HomeRefreshCompleteRunnable(this), 10000);
        fragment.hideTips();
    }
}
