package com.weltetia.app.mall.coo.comment;

final class RefreshCompleteRunnable2 implements Runnable {

	final EvaluateDetailActivity activity;

	RefreshCompleteRunnable2(EvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Ends the pull-to-refresh indicator on scrollView once posted.
		activity.scrollView.onRefreshComplete();
	}
}
