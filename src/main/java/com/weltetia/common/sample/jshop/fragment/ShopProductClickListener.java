/*
 * Handles a product click, and what it does depends on isProductMode. When that is false, it logs
 * a ShopDynamicState_Product event and opens the ware's product detail through
 * ShopDynamicAdapter.openProductDetail. When it is true, it routes by activityType the same way
 * the look-more handler does, and logs nothing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ShopProductClickListener implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final boolean isProductMode;
	final ShopDynamicInfo shopInfo;
	final ShopDynamicInfo.ShopActivity itemInfo;
	final ShopDynamicInfo.ShopActivity.ProductItem wareInfo;
	/**
	 * position and itemIndex are used only in the event parameter, where they follow the ware id
	 * in that order.
	 */
	final int position;	final int itemIndex;
	
	ShopProductClickListener(ShopDynamicAdapter outer,boolean isProductMode,ShopDynamicInfo shopInfo,ShopDynamicInfo.ShopActivity itemInfo,ShopDynamicInfo.ShopActivity.ProductItem wareInfo,final int position,final int itemIndex){
		this.outer=outer;
		this.isProductMode=isProductMode;
		this.shopInfo=shopInfo;
		this.itemInfo=itemInfo;
		this.wareInfo=wareInfo;
		this.position=position;
		this.itemIndex=itemIndex;
	}

	@Override
	public final void onClick(View v) {
		if(!isProductMode)
		{
			// The second-to-last field is 2 when source is 1; otherwise it is 0 if the shop is
			// followed and 1 if not. For example, source 0 with isFollowed true gives 0.
			JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_Product", shopInfo.shopId + "_" + itemInfo.activityId + "_" + wareInfo.wareId + "_" + position + "_" + itemIndex + "_" + ShopUtils.getActivityTypeName(itemInfo.activityType + "") + "_" + itemInfo.viewCount + "_" + outer.holder.fragment.mFrom+ "_" + itemInfo.edited + "_" + (itemInfo.top ? 1 : 0) +"_" + itemInfo.source+ "_" + (itemInfo.source==1?2:(shopInfo.isFollowed?0:1)) +"_热门","", outer.holder.fragment.mActivity, "",PDHelper.getPDClassName(),"","ShopDynamicState_Main",shopInfo.shopId + "");
			ShopDynamicAdapter.openProductDetail(outer, wareInfo);
		}
		else
		{
			// Type 7 opens mUrl, type 5 opens the brand page with brand_id, and any other type
			// opens dynamic detail with the flag false.
			if(itemInfo.activityType==7)
				ShopUtils.openUrl(outer.holder.fragment.mActivity,itemInfo.mUrl);
			else if(itemInfo.activityType==5)
			{
				Intent intent = new Intent(outer.holder.fragment.mActivity, MiaoShaBrandInnerActivity.class);
				intent.putExtra("brand_id", itemInfo.brandId);
				outer.holder.fragment.mActivity.startActivity(intent);
			}
			else
				ShopUtils.openDynamicDetail(outer.holder.fragment.mActivity,shopInfo.shopName, shopInfo.shopId+"", shopInfo.venderId+"",itemInfo.activityType+"", itemInfo.activityId+"",false);
		}
	}
	
}
