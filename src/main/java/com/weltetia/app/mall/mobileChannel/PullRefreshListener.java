/*
 * Each pull of the scroll view goes straight to JDMobileChannel.startRefreshTask; nothing is
 * loaded in this class.
 */
package com.weltetia.app.mall.mobileChannel;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新整个频道
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final JDMobileChannel activity;

    PullRefreshListener(JDMobileChannel activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.startRefreshTask();
    }
}
