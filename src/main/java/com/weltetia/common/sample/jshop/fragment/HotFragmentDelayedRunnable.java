/*
 * Posted when the owning listener's animation ends; calls hideNumberTipAnimated on that listener's
 * fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

final class HotFragmentDelayedRunnable implements Runnable {
	final HotFragmentAnimationListener owner;
	HotFragmentDelayedRunnable(HotFragmentAnimationListener owner){
		this.owner=owner;
	}

	@Override
	public final void run() {
		owner.fragment.hideNumberTipAnimated();
	}
	
}
