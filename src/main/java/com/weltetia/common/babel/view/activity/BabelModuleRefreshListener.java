/*
 * Restarts a BabelModuleFragment from its first page when the user pulls to refresh.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class BabelModuleRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>{
    final BabelModuleFragment fragment;

    BabelModuleRefreshListener(BabelModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fragment.getPresenter().loadFirstPage(fragment.thisActivity, false);
        // Refresh completion is forced 10000 ms later, whether or not the load has finished; this
        // post is not cancelled here.
        fragment.mHandler.postDelayed(new BabelModuleRefreshCompleteRunnable(this), 10000);
    }
}
