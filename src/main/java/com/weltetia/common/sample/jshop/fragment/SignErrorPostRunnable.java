/*
 * Posted by SignErrorRunnable for signType 0; resets signCircleView through the parent's fragment
 * reference.
 */
package com.weltetia.common.sample.jshop.fragment;

class SignErrorPostRunnable implements Runnable {
	final SignErrorRunnable parent;

	SignErrorPostRunnable(SignErrorRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.signCircleView.reset();
	}
}
