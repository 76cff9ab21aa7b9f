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
        this.fragment.loadRecordList();
        // The flag is set only after loadRecordList returns, so during that call isRefresh still
        // holds its old value.
        this.fragment.isRefresh = true;
    }

}
