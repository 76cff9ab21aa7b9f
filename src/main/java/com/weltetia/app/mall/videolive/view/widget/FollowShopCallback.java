/*
 * Receives the result of following a shop and posts a success or failure toast task to the
 * PredictFollowShopBtn, so the UI work runs from that view's queue.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.app.mall.videolive.util.ShopFollower;

class FollowShopCallback implements ShopFollower.FollowCallback {
	
	final PredictFollowShopBtn followButton;
	
	FollowShopCallback(PredictFollowShopBtn followButton){
		this.followButton = followButton;
	}
	
	@Override
	public void onSuccess() {
		followButton.post(new FollowShopSuccessToast(this));
	}

	@Override
	public void onError() {
		followButton.post(new FollowShopFailToast(this));
	}
}
