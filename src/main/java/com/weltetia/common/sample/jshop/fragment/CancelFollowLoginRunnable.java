/*
 * Runs after a login started from the unfollow confirm and reloads the hot data; it does not
 * repeat the unfollow.
 */
package com.weltetia.common.sample.jshop.fragment;

final class CancelFollowLoginRunnable implements Runnable {
	final CancelFollowCallback owner;
	CancelFollowLoginRunnable(CancelFollowCallback owner){
		this.owner=owner;
	}

	@Override
	public final void run() {
		owner.outer.holder.fragment.loadHotData();
	}
	
}
