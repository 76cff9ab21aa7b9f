/*
 * Runnable that calls the sub fragment's loadPage directly, without posting a further step.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

class SubFragmentRefresher implements Runnable {
	final MessageSubFragment fragment;
	SubFragmentRefresher(MessageSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadPage();
	}
}
