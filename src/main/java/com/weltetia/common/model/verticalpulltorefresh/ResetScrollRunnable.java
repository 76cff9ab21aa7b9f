/*
 * A Runnable that sets the pull-to-refresh view's header scroll back to 0 when run, so the reset
 * can be posted for later.
 */
package com.weltetia.common.model.verticalpulltorefresh;

final class ResetScrollRunnable implements java.lang.Runnable {

	private final SimpleVerticalPullToRefreshBase base;

	ResetScrollRunnable(SimpleVerticalPullToRefreshBase base) {
		this.base = base;
	}

	@Override
	public final void run() {
		base.setHeaderScroll(0);
	}
}
