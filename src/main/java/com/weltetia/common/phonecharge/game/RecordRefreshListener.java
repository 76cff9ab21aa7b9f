/*
 * Pull-to-refresh hook for the charge record list. Each pull calls prepareRefresh on the record
 * fragment, then requestList(true), in that order.
 */
package com.weltetia.common.phonecharge.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChargeRecordFragment fragment;

    RecordRefreshListener(ChargeRecordFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.prepareRefresh();
        this.fragment.requestList(true);
    }
}
