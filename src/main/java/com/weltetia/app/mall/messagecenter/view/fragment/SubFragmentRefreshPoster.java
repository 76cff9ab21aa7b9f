/*
 * When run, posts a SubFragmentRefreshTask through the main activity, and that task calls the sub
 * fragment's loadPage.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

class SubFragmentRefreshPoster implements Runnable {
	final MessageSubFragment fragment;
	SubFragmentRefreshPoster(MessageSubFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.mainActivity.post(new SubFragmentRefreshTask(this));
	}
}
