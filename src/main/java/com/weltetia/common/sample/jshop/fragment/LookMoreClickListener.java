/*
 * Handles a tap on the look-more link of a dynamics row. It sends a LookMore analytics event whose
 * value packs eight activity and fragment fields, then opens the dynamic detail page for the shop
 * and activity. The same steps appear in DuplicateLookMoreClickListener.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class LookMoreClickListener implements OnClickListener{
	final ShopDynamicAdapter2 holder;
	final ShopActivity activity;
	final ShopDynamicInfo shop;

	LookMoreClickListener(ShopDynamicAdapter2 holder, ShopActivity activity, ShopDynamicInfo shop){
		this.holder = holder;
		this.activity = activity;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		// Fields are joined by underscores in fixed order. For example, a top activity with source
		// 2 contributes "1_2" as the fifth and sixth values, and the activity id is always last.
		String paraToJson = ShopUtils.getActivityTypeName(activity.activityType+"")
			           +"_"+ activity.viewCount
			           +"_"+ holder.holder.fragment.mFrom
			           +"_"+ activity.edited
			           +"_"+ (activity.top?1:0)
			           +"_"+ activity.source
			           +"_"+ holder.holder.fragment.getDefaultTabId()
			           +"_"+activity.activityId;
			JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_LookMore",
					paraToJson, "", holder.holder.fragment.mActivity, "" + shop.shopId, "",
					"", "ShopDynamicState_Main", "" + shop.shopId);

			// The detail page is opened with the shop's name and ids plus the activity's type and
			// id converted to strings. The fragment's source is passed along as given.
			ShopUtils.openDynamicDetail(holder.holder.fragment.mActivity,shop.shopName, "" + shop.shopId, "" + shop.venderId,
					holder.holder.fragment.source,"" + activity.activityType,"" + activity.activityId, false);
	}
}
