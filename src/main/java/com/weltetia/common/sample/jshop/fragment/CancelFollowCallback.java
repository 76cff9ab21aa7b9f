/*
 * Handles the confirm and cancel buttons of an unfollow dialog for a hot-feed item. On confirm it
 * logs a ShopDynamicState_CancelFollow event tagged 热门 with the activity id. A logged-in user
 * unfollows the shop directly; otherwise login is started with a runnable that reloads the hot
 * data and does not unfollow. Cancel does nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.util.DialogActionListener;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelFollowCallback implements DialogActionListener {
	final ShopDynamicAdapter outer;
	final ShopDynamicInfo.ShopActivity itemInfo;
	final ShopDynamicInfo shopInfo;
	CancelFollowCallback(ShopDynamicAdapter outer,ShopDynamicInfo.ShopActivity itemInfo,ShopDynamicInfo shopInfo){
		this.outer=outer;
		this.itemInfo=itemInfo;
		this.shopInfo=shopInfo;
	}
	
	@Override
	public final void onConfirm() {
		JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_CancelFollow", "热门" + "_" + itemInfo.activityId, "", outer.holder.fragment.mActivity, "","","","ShopDynamicState_Main",itemInfo.shopId + "");
		// The login branch casts the holder's fragment to JShopHotFragment to read thisActivity,
		// so it needs that fragment type.
		if (!LoginUserBase.hasLogin())
			LoginUserHelper.getInstance().executeLoginRunnable(((JShopHotFragment)outer.holder.fragment).thisActivity, new CancelFollowLoginRunnable(this));
		else
			ShopDynamicAdapter.followShop(outer,shopInfo,false);
	}
	

	@Override
	public final void onCancel() {
	}
}
