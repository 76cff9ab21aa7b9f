/*
 * Runnable with the same effect as CircleProgressResetRunnable: each run resets the fragment's
 * signCircleView.
 */
package com.weltetia.common.sample.jshop.fragment;

class CircleProgressResetTaskRunnable implements Runnable{
	final JShopSignFragment fragment;

	CircleProgressResetTaskRunnable(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.signCircleView.reset();
	}
}
