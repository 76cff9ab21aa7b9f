/*
 * Pull-to-refresh handler for the liked-items fragment. It resets the paging offset, reloads page
 * one and posts LikeRefreshCompleteTask.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.worthbuy.mvp.presenter.LikePresenter;

final class LikeRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>{
    final WorthbuyLikeFragment fragment;

    LikeRefreshListener(WorthbuyLikeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The offset is set to "-1" and refreshOffset is called before page one is requested, so
        // the reload starts from a reset offset.
        fragment.lastOffset = "-1";
        fragment.refreshOffset();
        ((LikePresenter) fragment.getPresenter()).showPageOne(true);
        // Closes the spinner after 10 s even if the response is slow or never arrives.
        fragment.mHandler.postDelayed(new LikeRefreshCompleteTask(this), 10000);
    }
}
