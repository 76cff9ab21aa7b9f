/*
 * Handles a click on an item's comment action. It logs a ShopDynamicState_Comment event tagged 热门
 * with the activity id, then opens the dynamic detail screen for the shop and activity. It passes
 * true as the last flag, where the look-more and product paths pass false.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentClickListener implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final ShopDynamicInfo.ShopActivity itemInfo;
	final ShopDynamicInfo shopInfo;
	CommentClickListener(ShopDynamicAdapter outer,ShopDynamicInfo.ShopActivity itemInfo,ShopDynamicInfo shopInfo){
		this.outer=outer;
		this.itemInfo=itemInfo;
		this.shopInfo=shopInfo;
	}

	@Override
	public final void onClick(View v) {
		JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_Comment", "热门" + "_" + itemInfo.activityId, "", outer.holder.fragment.mActivity, "","","","ShopDynamicState_Main",itemInfo.shopId + "");
		ShopUtils.openDynamicDetail(outer.holder.fragment.mActivity,shopInfo.shopName, shopInfo.shopId+"", shopInfo.venderId+"",itemInfo.activityType+"", itemInfo.activityId+"",true);
	}
	
}
