/*
 * On pull-to-refresh, asks MiaoShaBrandFragment to reload its data and posts a
 * BrandRefreshRunnable with 10000 as the post's second argument, without waiting for the reload to
 * end.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新加载监听器
 */
class BrandRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MiaoShaBrandFragment fragment;

    BrandRefreshListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
        fragment.post(new BrandRefreshRunnable(this), 10000);
    }
}
