/*
 * On a pull-to-refresh gesture, reloads the page through the presenter and schedules the refresh
 * indicator to close.
 */
package com.weltetia.common.babel.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.babel.presenter.BabelPagePresenter;

class ModuleRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final BabelModuleFragment fragment;

    ModuleRefreshListener(BabelModuleFragment parent){
        fragment = parent;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        ((BabelPagePresenter) fragment.getPresenter()).refresh(fragment.thisActivity, false);
        // Closes the indicator after 10000 ms whether or not the reload has finished, so a stalled
        // request cannot leave it spinning.
        fragment.mHandler.postDelayed(new ModuleRefreshCompleteTask(this), 10000);
    }
}
