/*
 * Opens JShopDynamicSetActivity for a tapped dynamic-collection entry. Before starting the screen
 * it logs a SpecialList event built from a fixed prefix plus the fragment's mFrom. The screen
 * receives the shop name as its title and the activity's id list as extras.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.common.sample.jshop.JShopDynamicSetActivity;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SpecialSetClickListener implements OnClickListener{
	final ShopDynamicAdapter2 holder;
	final ShopDynamicInfo shop;
	final ShopActivity activity;

	SpecialSetClickListener(ShopDynamicAdapter2 holder, ShopDynamicInfo shop, ShopActivity activity){
		this.holder = holder;
		this.shop = shop;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The target class name goes into the event, so the log records where the tap leads.
		JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_SpecialList",
				"动态合集_" + holder.holder.fragment.mFrom, "", holder.holder.fragment.mActivity, "",
				JShopDynamicSetActivity.class.getName(),"", "ShopDynamicState_Main","");
		Intent intent = new Intent(holder.holder.fragment.mActivity,
				JShopDynamicSetActivity.class);
		intent.putExtra("title", shop.shopName);
		// activityIds is passed as the raw string parsed from JSON, which is empty when the key
		// was missing.
		intent.putExtra("activityIds", activity.activityIds);
		holder.holder.fragment.mActivity.startActivity(intent);
	}
}
