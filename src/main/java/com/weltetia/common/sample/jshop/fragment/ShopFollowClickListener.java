/*
 * Handles the follow button. It logs a ShopDynamicState_Follow event that records the current
 * follow state as 1 or 0. A logged-in user toggles following; otherwise login is started with
 * FollowLoginRunnable2, which reloads the hot data and does not toggle.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopFollowClickListener implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final ShopDynamicInfo shopInfo;
	final ShopDynamicInfo.ShopActivity itemInfo;
	ShopFollowClickListener(ShopDynamicAdapter outer,ShopDynamicInfo shopInfo,ShopDynamicInfo.ShopActivity itemInfo){
		this.outer=outer;
		this.shopInfo=shopInfo;
		this.itemInfo=itemInfo;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_Follow", "热门_" + (shopInfo.isFollowed ? "1" : "0") + "_" + itemInfo.activityId, "", outer.holder.fragment.mActivity, "", "", "", "ShopDynamicState_Main",itemInfo.shopId+"");
		// When logged in, followShop receives !isFollowed, so a followed shop (true) is sent false
		// to unfollow. The login branch casts the fragment to JShopHotFragment.
		if (!LoginUserBase.hasLogin())
			LoginUserHelper.getInstance().executeLoginRunnable(((JShopHotFragment)outer.holder.fragment).thisActivity, new FollowLoginRunnable2(this));
		else
			ShopDynamicAdapter.followShop(outer,shopInfo, !shopInfo.isFollowed);
	}
	
}
