/*
 * Pull-to-refresh handler for the follow list that reloads page one through the presenter. It
 * schedules FaxianFollowRefreshCompleteTask on the activity's handler to end the refresh
 * animation, then logs the refresh to JDMtaUtils.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FaxianFollowRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final FaxianFollowActivity activity;

    FaxianFollowRefreshListener(final FaxianFollowActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing here cancels the delayed task, so it still runs after the delay even if loading
     * ended sooner.
     */
    @Override
    public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
        ((FaxianListPresenter)this.activity.getPresenter()).showPageOne();
        // Stop the refresh indicator after 10 seconds.
        this.activity.mHandler.postDelayed(new FaxianFollowRefreshCompleteTask(this), 10000L);
        // The listener's own class name is sent as the event's string argument.
        JDMtaUtils.onClick(this.activity, "Discover_FollowRefresh", this.getClass().getName());
    }
}
