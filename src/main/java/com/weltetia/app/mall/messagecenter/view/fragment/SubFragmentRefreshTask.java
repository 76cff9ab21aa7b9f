/*
 * Second posted step of SubFragmentRefreshPoster: reloads the sub fragment by calling its
 * loadPage.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

class SubFragmentRefreshTask implements Runnable {
	final SubFragmentRefreshPoster listener;
	SubFragmentRefreshTask(SubFragmentRefreshPoster listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.loadPage();
	}
}
