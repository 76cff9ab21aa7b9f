package com.weltetia.common.model.verticalpulltorefresh;

/**
 * Re-adds the loading views with layout params built from the new header top offset.
 */
final class PaddingRunnable implements Runnable {

	private final SimpleVerticalPullToRefreshBase base;

	PaddingRunnable(SimpleVerticalPullToRefreshBase base) {
		this.base = base;
	}

	@Override
	public final void run() {
		base.updateUIForMode();
	}
}
