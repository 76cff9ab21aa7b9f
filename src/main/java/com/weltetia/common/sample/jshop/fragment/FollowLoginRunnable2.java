/*
 * Runs after a login started from the follow button and reloads the hot data instead of completing
 * the follow toggle.
 */
package com.weltetia.common.sample.jshop.fragment;

final class FollowLoginRunnable2 implements Runnable {
	final ShopFollowClickListener owner;
	FollowLoginRunnable2(ShopFollowClickListener owner){
		this.owner=owner;
	}

	@Override
	public final void run() {
		owner.outer.holder.fragment.loadHotData();
	}
	
}
