package com.weltetia.app.mall.coo.comment;

final class DetailFailRunnable implements Runnable {

	final DetailLoadListener parent;

	DetailFailRunnable(DetailLoadListener parentListener) {
		parent = parentListener;
	}

	@Override
	public void run() {
		// Posted from onError, and from onEnd when the detail is missing or fails to parse.
		parent.activity.showErrorView();
	}
}
