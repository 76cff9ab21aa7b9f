/*
 * Handles a tap on a topic entry in the dynamics list. It first logs a Topic analytics event, then
 * gives the login helper a SignUpLoginRunnable that opens the shop's sign-up page. That runnable
 * later reads this listener's adapter, shop and activity fields, so it works from the same
 * references captured here.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.JshopSignupActivity;
import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicClickListener implements OnClickListener
{
	final ShopDynamicAdapter2 holder;
	final ShopActivity activity;
	final ShopDynamicInfo shop;
    final int position;

	TopicClickListener(ShopDynamicAdapter2 holder, ShopActivity activity, ShopDynamicInfo shop, int position){
		this.holder = holder;
		this.activity = activity;
		this.shop = shop;
        this.position = position;
	}

	@Override
	public void onClick(View v) {
		// style only names the target screen in the analytics call: plugin activities report
		// JshopSignupActivity and all others WebActivity. Navigation below does not depend on it.
		String style = null;
		if(activity.plugin){
			style = JshopSignupActivity.class.getSimpleName();
		}else {
			style = WebActivity.class.getSimpleName();
		}
		// The value joins shop id, activity id, position, type name, source and tab id with
		// underscores. For example, shop 12, activity 88 and row 3 make it start with "12_88_3".
		JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_Topic",
	                shop.shopId + "_" + activity.activityId+"_"+position+"_"+ShopUtils.getActivityTypeName(activity.activityType+"")+"_"+activity.source+"_"+holder.holder.fragment.getDefaultTabId(),"", holder.holder.fragment.mActivity, "",
	                style,"", "ShopDynamicState_Main", "" + shop.shopId);
		// The sign-up step is handed to executeLoginRunnable together with the activity context
		// instead of being run directly here.
		LoginUserHelper.getInstance().executeLoginRunnable(holder.holder.fragment.mActivity,new SignUpLoginRunnable(this));
	}
}
