/*
 * Pull-to-refresh handler that clears the fragment's data, logs a refresh click, requests new
 * floor data for the current function and brand ids, and posts a completion runnable.
 */
package com.weltetia.app.mall.miaosha;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final MiaoShaLiangfanFragment fragment;

    RefreshListener(MiaoShaLiangfanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        MiaoShaLiangfanFragment.resetData(fragment);
        fragment.trackClick("DiscountGroup_Refresh");
        fragment.floorModel.requestData(fragment.functionId, fragment.brandId);
        // Ending the indicator is posted here with a 10000 argument, separately from the
        // requestData call above.
        fragment.post(new RefreshCompleteRunnable(this), 10000);
    }
}
