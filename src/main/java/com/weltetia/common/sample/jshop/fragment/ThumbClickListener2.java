package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Like button of an activity card; a logged-out user is sent to login first.
 */
final class ThumbClickListener2 implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final JShopHotFragment.ProductViewHolder holder;
	final ShopDynamicInfo.ShopActivity itemInfo;
	final ShopDynamicInfo shopInfo;
	ThumbClickListener2(ShopDynamicAdapter outer,JShopHotFragment.ProductViewHolder holder,ShopDynamicInfo.ShopActivity itemInfo,ShopDynamicInfo shopInfo){
		this.outer=outer;
		this.holder=holder;
		this.itemInfo=itemInfo;
		this.shopInfo=shopInfo;
	}
	
	@Override
	public final void onClick(View v) {
		if (!LoginUserBase.hasLogin())
			LoginUserHelper.getInstance().executeLoginRunnable(outer.holder.fragment.mActivity, new ThumbLoginRunnable(this));
		else {
			// Sent before togglePraise, so "1" means the item was not yet praised at click time.
			JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_ThumbIcon", (itemInfo.hadPraised ? "0" : "1") + "_热门" + "_" + itemInfo.activityId, "", outer.holder.fragment.mActivity, shopInfo.shopId + "", "", "", "ShopDynamicState_Main",shopInfo.shopId + "");
			ShopDynamicAdapter.togglePraise(outer,shopInfo,itemInfo);
			// Rebinds and animates from itemInfo after togglePraise, so both read whatever that
			// call left in praiseCount and hadPraised.
			outer.bindGoodView(holder.priceText, itemInfo);
			ShopDynamicAdapter.updatePraiseCount(outer, holder.priceText, itemInfo.praiseCount, itemInfo.hadPraised, String.valueOf(itemInfo.activityId), itemInfo.validTime, shopInfo.venderId);
		}
	}
	
}
