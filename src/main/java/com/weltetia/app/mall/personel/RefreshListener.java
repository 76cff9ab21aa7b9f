/*
 * Hands each pull of the screen's ScrollView to the activity's static refreshData, passing the
 * activity in because the method is static.
 */
package com.weltetia.app.mall.personel;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the always-purchase screen down loads its lists again.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MyAlwaysPurchaseListActivity activity;

    RefreshListener(MyAlwaysPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        MyAlwaysPurchaseListActivity.refreshData(activity);
    }
}
