/*
 * When a smooth scroll reports that it has finished, this listener tells the pull-to-refresh view
 * to switch to the State captured at construction. The state change therefore waits until the
 * scroll has ended.
 */
package com.weltetia.common.model.verticalpulltorefresh;

final class SmoothScrollFinishedListener implements
		SimpleVerticalPullToRefreshBase.OnSmoothScrollFinishedListener {

	private final SimpleVerticalPullToRefreshBase base;
	private final SimpleVerticalPullToRefreshBase.State callback;

	SmoothScrollFinishedListener(SimpleVerticalPullToRefreshBase base,
			SimpleVerticalPullToRefreshBase.State callback) {
		super();
		this.base = base;
		this.callback = callback;
	}

	@Override
	public final void onSmoothScrollFinished() {
		base.notifyStateChanged(callback);
	}
}
