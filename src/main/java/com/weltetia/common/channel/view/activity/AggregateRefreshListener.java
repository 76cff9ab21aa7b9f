/*
 * Handles a pull-to-refresh on the aggregate list by marking the activity as refreshing, resetting
 * the presenter's paging state and reloading the first page, then scheduling a completion event.
 */
package com.weltetia.common.channel.view.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.channel.presenter.AggregatePresenter;

class AggregateRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AggregateActivity activity ;
    AggregateRefreshListener(AggregateActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onRefresh(
    PullToRefreshBase<ListView> refreshView) {
        activity.isRefresh = true ;
    	if (activity.getPresenter() != null){
    		((AggregatePresenter)activity.getPresenter()).setPageLoader(null);
    		((AggregatePresenter)activity.getPresenter()).setFooterAdded(false);
    	}
        activity.showFirstPage();
        // Posted ten seconds (10*1000 ms) later on the activity's handler.
        activity.mHandler.postDelayed(new RefreshDelayTask(this), 10*1000);
    }
}
