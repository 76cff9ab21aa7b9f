/*
 * Runnable that tells the fragment's pull-to-refresh list that its refresh has completed, which
 * ends the refreshing state.
 */
package com.weltetia.common.phonecharge.game;

class ChargeRecordRefreshTask2 implements Runnable {
	final ChargeRecordHisFragment fragment;

	ChargeRecordRefreshTask2(ChargeRecordHisFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		fragment.pullRefreshList.onRefreshComplete();
	}
}
