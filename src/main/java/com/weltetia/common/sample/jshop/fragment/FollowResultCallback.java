/*
 * Receives the answer to a follow or unfollow request and posts a FollowResultRunnable to the
 * fragment to apply it. Errors are ignored.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ResultCallback;

/**
 * 关注 取消关注回调
 */
final class FollowResultCallback implements ResultCallback {
	final ShopDynamicAdapter outer;
	final ShopDynamicInfo shopInfo;
	final boolean followed;
	FollowResultCallback(ShopDynamicAdapter outer,ShopDynamicInfo shopInfo,boolean followed){
		this.outer=outer;
		this.shopInfo=shopInfo;
		this.followed=followed;
	}

	@Override
	public final void onResult(boolean success) {
		// The success flag is not read, so the runnable applies the requested state on every
		// result.
		outer.holder.fragment.post(new FollowResultRunnable(this));
	}

	@Override
	public final void onError() {
	}
	
}
