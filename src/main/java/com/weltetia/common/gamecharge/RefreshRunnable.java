package com.weltetia.common.gamecharge;

/**
 * Loads the charge record tab's shown range again, as after an order was made.
 */
final class RefreshRunnable implements Runnable {
	private final ChargeRecordFragment fragment;

	RefreshRunnable(ChargeRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (fragment.showRecent) {
			fragment.loadRecentRecords();
		} else {
			fragment.loadHistoryRecords();
		}
	}
}
