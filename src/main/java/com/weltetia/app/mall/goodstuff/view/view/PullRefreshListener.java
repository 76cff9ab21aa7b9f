/*
 * On a pull-to-refresh it zeroes the owner's last item count so the next-page check can fire
 * again, reloads page one through the owner's loader, and posts RefreshCompleteTask to end the
 * refreshing state after a 10000 delay.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final GoodStuffBasePullToRefreshRecyclerView owner;

    PullRefreshListener(GoodStuffBasePullToRefreshRecyclerView goodStuffBasePullToRefreshRecyclerView) {
        this.owner = goodStuffBasePullToRefreshRecyclerView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        owner.lastTotalItemCount = 0;
        owner.nextPagerLoader.showPageOne();
        owner.activity.post(new RefreshCompleteTask(this), 10000);
    }
}
