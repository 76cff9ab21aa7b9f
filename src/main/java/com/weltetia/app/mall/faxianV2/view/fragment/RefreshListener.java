/*
 * Reacts to a pull on the follow fragment's RecyclerView by reloading page one through its
 * FaxianFloorPresenter, scheduling the end of the refresh animation and logging a click event.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.faxianV2.article.list.FaxianFloorPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final FollowFragment fragment;

    RefreshListener(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        ((FaxianFloorPresenter) fragment.getPresenter()).showPageOne();
        // The completion task runs 10,000 ms later through the fragment's handler, whatever the
        // outcome of the page-one load.
        fragment.mHandler.postDelayed(new RefreshCompleteTask(this), 10000l);
        JDMtaUtils.onClick(fragment.thisActivity, "Discover_FollowRefresh", getClass().getName());
    }

}
