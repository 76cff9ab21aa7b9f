/*
 * Applies a follow result as a posted task. It clears shopInfo.followed, sets isFollowed to the
 * requested state and refreshes the list through pageLoader.
 */
package com.weltetia.common.sample.jshop.fragment;

final class FollowResultRunnable implements Runnable {
	final FollowResultCallback owner;
	FollowResultRunnable(FollowResultCallback owner){
		this.owner=owner;
	}

	@Override
	public final void run() {
		owner.shopInfo.followed = false;
		if (owner.followed)
			owner.shopInfo.isFollowed = true;
		else
			owner.shopInfo.isFollowed = false;
		owner.outer.holder.fragment.pageLoader.notifyDataSetChanged();
	}
	
}
