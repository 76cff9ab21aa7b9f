/*
 * Runnable that, when run, opens the shop sign-up deep link using the given TopicClickListener's
 * shop and activity. It passes the shop id and vender id as text, the shop name, the activity's
 * activitySubType and the shop's isFollowed flag. TopicClickListener hands one of these to the
 * login helper on every tap.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;

final class SignUpLoginRunnable implements Runnable{
	final TopicClickListener clickListener;

	SignUpLoginRunnable(TopicClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		DeepLinkJShopHomeHelper.gotoJShopSignUp(clickListener.holder.holder.fragment.mActivity,""+clickListener.shop.shopId,""+clickListener.shop.venderId,
				clickListener.shop.shopName,clickListener.activity.activitySubType,"",clickListener.shop.isFollowed);

	}
}
