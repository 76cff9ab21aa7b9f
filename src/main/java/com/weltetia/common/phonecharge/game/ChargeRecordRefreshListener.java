package com.weltetia.common.phonecharge.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh hook for the record list.
 */
class ChargeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChargeRecordFragment fragment;

    ChargeRecordRefreshListener(ChargeRecordFragment chargeRecordFragment) {
        this.fragment = chargeRecordFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.loadOrderList();
        // The flag is set only after loadOrderList returns, so during that call pendingRefresh still
        // holds its old value.
        this.fragment.pendingRefresh = true;
    }

}
