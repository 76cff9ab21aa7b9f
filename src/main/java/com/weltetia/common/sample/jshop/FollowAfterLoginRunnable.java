/*
 * Continues a follow action after login. It stores the login user name as the adapter's shopTag,
 * then calls toggleFollow with true for the holder's fav button at selectedIndex.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.login.LoginUserBase;

final class FollowAfterLoginRunnable implements Runnable {

	FollowAfterLoginRunnable(ShopFavClickListener param) {
		this.outer = param;
	}

	@Override
	public final void run() {
		final ShopFavClickListener res = this.outer;
		res.adapter.shopTag = LoginUserBase.getLoginUserName();
		res.adapter.toggleFollow(res.holder.favBtn, res.adapter.selectedIndex, true);
	}

	final ShopFavClickListener outer;
}
