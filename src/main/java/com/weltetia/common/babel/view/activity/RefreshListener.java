/*
 * Pull-state listener on the refresh list of BabelModuleLayout. It copies the state into
 * layout.isRefreshing and starts a page refresh through the page listener.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.RecyclerView;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;

/**
 * 下拉刷新进入刷新态时通知页面重新加载
 */
class RefreshListener implements SimpleVerticalPullToRefreshBase.OnPullStateListener<RecyclerView> {
    final BabelModuleLayout layout;

    RefreshListener(BabelModuleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefreshStateChanged(SimpleVerticalPullToRefreshBase<RecyclerView> refreshView, SimpleVerticalPullToRefreshBase.State state) {
        // isRefreshing is rewritten on every state change and is true only for REFRESHING, so any
        // other state clears it.
        layout.isRefreshing = state == SimpleVerticalPullToRefreshBase.State.REFRESHING;
        // The page listener is told only when refreshing starts, and only if one is set.
        if (layout.isRefreshing && layout.pageListener != null) {
            layout.pageListener.onRefresh();
        }
    }
}
