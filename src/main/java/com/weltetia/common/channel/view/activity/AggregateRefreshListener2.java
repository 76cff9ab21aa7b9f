/*
 * Click handler that restarts the aggregate list's refresh: it marks the activity as refreshing,
 * clears the presenter's footer flag, scrolls the list to the top and shows the refresh indicator.
 */
package com.weltetia.common.channel.view.activity;

import com.weltetia.common.channel.presenter.AggregatePresenter;
import android.view.View;

class AggregateRefreshListener2 implements View.OnClickListener {

    final AggregateActivity activity;

    AggregateRefreshListener2(AggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the presenter has a page loader and the list view exists.
        if (((AggregatePresenter) activity.getPresenter()).getPageLoader() != null && activity.refreshListView != null){
            activity.isRefresh = true;
            ((AggregatePresenter) activity.getPresenter()).setFooterAdded(false);
            activity.refreshListView.getRefreshableView().setSelection(0);
            activity.refreshListView.setRefreshing(true);
        }
    }
}
