/*
 * Pull-to-refresh handler for the liked-authors fragment. It asks the presenter for page one again
 * and posts LikeAuthorRefreshCompleteTask on the fragment's handler.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.worthbuy.mvp.presenter.WorthbuyLikeAuthorPresenter;

final class LikeAuthorRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>{
    final WorthbuyLikeAuthorFragment fragment;

    LikeAuthorRefreshListener(WorthbuyLikeAuthorFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        ((WorthbuyLikeAuthorPresenter) fragment.getPresenter()).showPageOne(true);
        // The task runs after 10000 ms (10 s) whether or not loading has finished, so the spinner
        // is closed by then at the latest.
        fragment.mHandler.postDelayed(new LikeAuthorRefreshCompleteTask(this), 10000);
    }
}
