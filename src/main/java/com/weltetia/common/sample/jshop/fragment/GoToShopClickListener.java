/*
 * Handles a click that takes the user to the shop. It logs a ShopDynamicState_GoToShop event and
 * then opens the shop home through the fragment's gotoShopHome.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class GoToShopClickListener implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final ShopDynamicInfo shopInfo;
	final ShopDynamicInfo.ShopActivity itemInfo;
	final int position;
	GoToShopClickListener(ShopDynamicAdapter outer,ShopDynamicInfo shopInfo,ShopDynamicInfo.ShopActivity itemInfo,int position){
		this.outer=outer;
		this.shopInfo=shopInfo;
		this.itemInfo=itemInfo;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		// The event parameter joins these with underscores: shopId, activityId, list position,
		// activity type name, view count, mFrom, edited, top as 1 or 0, source and 热门. The target
		// page passed is JshopMainShopActivity's class name.
		JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_GoToShop", shopInfo.shopId + "_" + itemInfo.activityId + "_" + position + "_" + ShopUtils.getActivityTypeName(itemInfo.activityType + "") + "_" + itemInfo.viewCount + "_" + outer.holder.fragment.mFrom+ "_" + itemInfo.edited + "_" + (itemInfo.top ? 1 : 0) +"_" + itemInfo.source+"_" +"热门", "", outer.holder.fragment.mActivity, "", JshopMainShopActivity.class.getName(), "", "ShopDynamicState_Main", shopInfo.shopId + "");
		outer.holder.fragment.gotoShopHome(shopInfo);
	}
	
}
