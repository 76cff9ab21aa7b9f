/*
 * Pull-to-refresh handler for the Liangfan list that logs the refresh and requests the brand day
 * data again.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiangfanRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final MiaoShaLiangfanFragment fragment;

    LiangfanRefreshListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        this.fragment.trackClick("DiscountGroup_Refresh");
        this.fragment.liangfanInteractor.requestBrandDay(this.fragment.functionId, this.fragment.brandId);
        // The spinner is closed by a runnable posted with a delay of 10000, whether or not the
        // request has answered by then.
        this.fragment.post(new LiangfanRefreshCompleteRunnable(this), 10000);
    }

}
