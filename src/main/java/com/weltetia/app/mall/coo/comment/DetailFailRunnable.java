package com.weltetia.app.mall.coo.comment;

final class DetailFailRunnable implements Runnable {

	final DetailLoadListener parent;

	DetailFailRunnable(DetailLoadListener parentListener) {
		parent = parentListener;
	}

	@Override
	public void run() {
		// Posted only from onError, not when parsing the response fails.
		parent.activity.showErrorView();
	}
}
