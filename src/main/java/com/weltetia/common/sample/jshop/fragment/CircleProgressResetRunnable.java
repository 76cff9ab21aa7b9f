/*
 * Runnable wrapper that calls reset on the fragment's signCircleView each time it runs.
 */
package com.weltetia.common.sample.jshop.fragment;

class CircleProgressResetRunnable implements Runnable{
	final JShopSignFragment fragment;

	CircleProgressResetRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.signCircleView.reset();
	}

}
