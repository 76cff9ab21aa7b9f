package com.weltetia.common.sample.jshop.floor;

import com.weltetia.common.sample.jshop.util.ResultCallback;

/**
 * Flips the local follow state on every onResult, whatever the result flag says. onError changes
 * nothing.
 */
final class FollowStateCallback implements ResultCallback {

	final JShopHeadFloorFragment headFragment;

	FollowStateCallback(JShopHeadFloorFragment jShopHeadFloorFragment) {
		headFragment = jShopHeadFloorFragment;
	}

	/**
	 * Toggles the local follow state and updates the head floor on the UI thread.
	 */
	@Override
	public final void onResult(boolean result) {
		
		headFragment.shopInfo.shopInfoBean.isFollowed = !headFragment.shopInfo.shopInfoBean.isFollowed ;

		// The count update runs afterward and relies on isFollowed already being flipped here.
		headFragment.post(new FollowUpdateRunnable(this));
		
	}

	@Override
	public final void onError() {
	}

}
