/*
 * Opens the shop sign-up page once the login step runs it. It passes the fragment's shop, vender
 * and title, the item's activitySubType and the current follow state.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class SignUpLoginRunnable2 implements Runnable {
	final SignUpClickListener parent;

	SignUpLoginRunnable2(SignUpClickListener listener)
	{
		this.parent = listener;
	}
	@Override
	public final void run()
	{
		boolean followed = false;
		// When shopConcernEntity has not been loaded and is null, the follow state is reported as
		// false instead of failing.
		if (parent.owner.owner.dynamicFragment.shopConcernEntity != null)
			followed = parent.owner.owner.dynamicFragment.shopConcernEntity.isFollowed;
		// The sixth argument is always an empty string here.
		DeepLinkJShopHomeHelper.gotoJShopSignUp(parent.owner.owner.dynamicFragment.mActivity, parent.owner.owner.dynamicFragment.shopId, parent.owner.owner.dynamicFragment.venderId, parent.owner.owner.dynamicFragment.titleText, parent.item.activitySubType, "", followed);
	}
}
