/*
 * Continues a follow toggle after login. It stores the login user name as the adapter's shopTag,
 * then calls toggleFollow on the holder's brandFaved view at selectedIndex with the inverse of the
 * listener's isFollowed.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.login.LoginUserBase;

final class ToggleFollowAfterLoginRunnable implements Runnable {

	ToggleFollowAfterLoginRunnable(final FollowClickListener param) {
		this.clickHandler = param;
	}

	@Override
	public final void run() {
		final FollowClickListener res = this.clickHandler;
		res.adapter.shopTag = LoginUserBase.getLoginUserName();
		res.adapter.toggleFollow(res.holder.brandFaved,
				clickHandler.adapter.selectedIndex, !res.isFollowed);
	}

	final FollowClickListener clickHandler;
}
