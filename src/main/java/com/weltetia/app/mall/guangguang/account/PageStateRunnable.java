package com.weltetia.app.mall.guangguang.account;

/** A load failed: the error view shows (with its own text while the network is up). */
final class PageStateRunnable implements Runnable {
	final AccountActivityV2 activity;
	final boolean networkUp;

	PageStateRunnable(AccountActivityV2 activity, boolean networkUp) {
		this.activity = activity;
		this.networkUp = networkUp;
	}

	@Override
	public void run() {
		activity.errorLayout.showError(networkUp);
	}
}
