/*
 * Handles a pull-to-refresh on the follow list by asking the presenter to show page one and by
 * recording a click event.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.faxianV2.presenter.FaxianListPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class FollowRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>{
    final FollowFragment fragment;

    FollowRefreshListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshLayout) {
        ((FaxianListPresenter) fragment.getPresenter()).showPageOne();
        // The posted runnable ends the refresh 10 seconds later unconditionally, so the spinner
        // closes whatever happens to the reload.
        fragment.mHandler.postDelayed(new FollowRefreshCompleteRunnable(this), 10000L);
        JDMtaUtils.onClick(fragment.thisActivity, "Discover_FollowRefresh", getClass().getName());
    }
}
