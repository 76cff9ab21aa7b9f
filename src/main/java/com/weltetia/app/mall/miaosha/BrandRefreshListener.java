/*
 * Pull-to-refresh handler that reloads the brand data and, 10000 ms later, posts a runnable to the
 * fragment, whether or not the request has finished.
 */
package com.weltetia.app.mall.miaosha;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class BrandRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MiaoShaBrandFragment fragment;

    BrandRefreshListener(MiaoShaBrandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
        fragment.post(new RefreshCompleteRunnable(this), 10000);
    }
}
