/*
 * Delayed step posted by RecProductLoopAnimationListener; when it runs, it slides that listener's
 * fragment out.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RecProductLoopRunnable implements Runnable {

	final RecProductLoopAnimationListener parent;

	RecProductLoopRunnable(RecProductLoopAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.slideOut();
	}
}
