/*
 * Shows a short toast saying that following the shop failed; FollowShopCallback posts it to the
 * follow button on error.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.widget.Toast;

class FollowShopFailToast implements Runnable {
	
	final FollowShopCallback callback;
	
	FollowShopFailToast(FollowShopCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		Toast.makeText(callback.followButton.getContext(), "关注失败", Toast.LENGTH_SHORT).show();
	}
}
