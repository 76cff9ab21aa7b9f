/*
 * Wraps a layout request on the given pull-to-refresh view as a Runnable, so it can be posted and
 * run later.
 */
package com.weltetia.common.model.verticalpulltorefresh;

final class RequestLayoutRunnable implements Runnable {

	private final SimpleVerticalPullToRefreshBase base;

	RequestLayoutRunnable(SimpleVerticalPullToRefreshBase base) {
		this.base = base;
	}

	@Override
	public final void run() {
		base.requestLayout();
	}

}
