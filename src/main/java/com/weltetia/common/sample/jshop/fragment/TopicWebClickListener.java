/*
 * Handles a tap on a topic entry that leads to a web page. It logs the same Topic analytics event
 * as TopicClickListener, then opens the activity's murl through ShopUtils.openUrl, with no login
 * step and no sign-up deep link.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.JshopSignupActivity;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicWebClickListener implements OnClickListener{
	final ShopDynamicAdapter2 holder;
	final ShopActivity activity;
	final ShopDynamicInfo shop;
    final int position;

	TopicWebClickListener(ShopDynamicAdapter2 holder, ShopActivity activity, ShopDynamicInfo shop, int position){
		this.holder = holder;
		this.activity = activity;
		this.shop = shop;
        this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only feeds the analytics call below. Plugin activities are reported as
		// JshopSignupActivity even though this handler always opens a URL.
		String style = null;
		if(activity.plugin){
			style = JshopSignupActivity.class.getSimpleName();
		}else {
			style = WebActivity.class.getSimpleName();
		}
		JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_Topic",
	                shop.shopId + "_" + activity.activityId+"_"+position+"_"+ShopUtils.getActivityTypeName(activity.activityType+"")+"_"+activity.source+"_"+holder.holder.fragment.getDefaultTabId(),"", holder.holder.fragment.mActivity, "",
	                style,"", "ShopDynamicState_Main", "" + shop.shopId);
		// The fragment must be a JShopDynamicFragment to reach thisActivity. mUrl is an empty
		// string when the activity JSON had no murl key.
		ShopUtils.openUrl(((JShopDynamicFragment) holder.holder.fragment).thisActivity, activity.mUrl);
	}

}
