/*
 * Runnable that, when run, reloads the dynamics fragment reached through the given listener's
 * adapter, by calling the static refreshData with an empty string.
 */
package com.weltetia.common.sample.jshop.fragment;

final class FollowLoginRunnable implements Runnable{
	final FollowClickListener clickListener;

	FollowLoginRunnable(FollowClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		JShopDynamicFragment.refreshData(clickListener.holder.holder.fragment,"");
	}
}
