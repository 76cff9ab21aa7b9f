package com.weltetia.common.phonecharge.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChargeRecordRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ChargeRecordHisFragment fragment;

	ChargeRecordRefreshListener2(ChargeRecordHisFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down restarts the record list. The fragment's pendingRefresh flag is set only after
		// the reload has been started.
		fragment.loadOrderList();
		fragment.pendingRefresh = true;
	}
}
