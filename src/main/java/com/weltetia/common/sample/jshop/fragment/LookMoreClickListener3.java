/*
 * Handles a look-more click on a dynamic item. It logs a ShopDynamicState_LookMore event, then
 * picks a target by activityType. ShopProductClickListener's product-mode branch uses the same
 * routing.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LookMoreClickListener3 implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final ShopDynamicInfo.ShopActivity itemInfo;
	final ShopDynamicInfo shopInfo;
	
	LookMoreClickListener3(ShopDynamicAdapter outer,ShopDynamicInfo.ShopActivity itemInfo,ShopDynamicInfo shopInfo){
		this.outer=outer;
		this.itemInfo=itemInfo;
		this.shopInfo=shopInfo;
	}

	@Override
	public final void onClick(View v) {
		// In this parameter the 热门 tag and the activity id come after the type fields, and shopId
		// is also passed as its own argument.
		JDMtaUtils.sendCommonData(outer.holder.fragment.mActivity, "ShopDynamicState_LookMore", ShopUtils.getActivityTypeName(itemInfo.activityType + "") + "_" + itemInfo.viewCount + "_" + outer.holder.fragment.mFrom+ "_" + itemInfo.edited + "_" + (itemInfo.top ? 1 : 0) +"_" + itemInfo.source+ "_热门" + "_" + itemInfo.activityId,"", outer.holder.fragment.mActivity, shopInfo.shopId + "","","", "ShopDynamicState_Main",shopInfo.shopId + "");
		// Type 7 opens itemInfo.mUrl. Type 5 starts MiaoShaBrandInnerActivity with brand_id taken
		// from itemInfo.brandId. Every other type opens dynamic detail with the flag false.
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
