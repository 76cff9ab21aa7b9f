package com.weltetia.common.gamecharge;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the charge record list loads the shown range (recent or history) again from its first
 * page.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ChargeRecordFragment fragment;

	PullRefreshListener(ChargeRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.showRecent) {
			fragment.loadRecentRecords();
		} else {
			fragment.loadHistoryRecords();
		}
		refreshView.onRefreshComplete();
	}
}
