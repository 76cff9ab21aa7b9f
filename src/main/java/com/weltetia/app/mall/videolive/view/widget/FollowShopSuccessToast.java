/*
 * Flips the shop's followed flag after a follow succeeds, rebinds the button so it redraws from
 * the new flag, and shows a short success toast.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.widget.Toast;

class FollowShopSuccessToast implements Runnable {
	
	final FollowShopCallback callback;
	
	FollowShopSuccessToast(FollowShopCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		// 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
		callback.followButton.shop.followed = (callback.followButton.shop.followed == 1) ? 0 : 1;
		callback.followButton.bind(callback.followButton.shop, callback.followButton.predictEntity, callback.followButton.event_param);
		Toast.makeText(callback.followButton.getContext(), "关注店铺成功", Toast.LENGTH_SHORT).show();
	}
}
