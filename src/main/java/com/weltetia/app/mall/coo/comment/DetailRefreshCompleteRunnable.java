/*
 * Ends the pull-to-refresh animation of the detail scroll view when run.
 */
package com.weltetia.app.mall.coo.comment;

final class DetailRefreshCompleteRunnable implements Runnable {

	final EvaluateDetailActivity activity;

	DetailRefreshCompleteRunnable(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.onRefreshComplete();
	}
}
