/*
 * Pull-to-refresh handler for the list fragment. It reloads page one through the presenter and
 * schedules ListRefreshCompleteTask to end the spinner after 10 s. It also logs a refresh event
 * that depends on the fragment's type.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.worthbuy.presenter.BottomTipPresenter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView>{
    final WorthbuyListFragment fragment;

    ListRefreshListener(WorthbuyListFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        ((BottomTipPresenter) fragment.getPresenter()).showPageOne(true);
        // The completion task is posted before the event is logged and runs after 10000 ms whether
        // or not the reload has returned.
        fragment.mHandler.postDelayed(new ListRefreshCompleteTask(this), 10000);
        String action = null;
        // Only the types "goods" and "inventory" are logged, as RefreshP and RefreshA. Any other
        // type, null included, sends no event, because equals is called on the constant.
        if ("goods".equals(fragment.type)) {
            action = "WorthBuyList_RefreshP";
            JDMtaUtils.onClickWithPageId(fragment.getContext(), action, fragment.getActivity().getClass().getSimpleName(), "WorthBuy_List");
        } else if ("inventory".equals(fragment.type)) {
            action = "WorthBuyList_RefreshA";
            JDMtaUtils.onClickWithPageId(fragment.getContext(), action, fragment.getActivity().getClass().getSimpleName(), "WorthBuy_List");
        }
    }
}
