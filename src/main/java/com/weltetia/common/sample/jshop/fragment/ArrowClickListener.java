/*
 * Click handler for the arrow button on a row in the shop-dynamics list. Each tap first logs one
 * analytics event for the activity. It then opens a CancelConcernDialog and passes it a
 * FollowCancelCallback built from the same adapter, activity and shop references.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.common.sample.jshop.fragment.ShopDynamicInfo.ShopActivity;
import com.weltetia.common.sample.jshop.util.CancelConcernDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Sends the arrow event, then asks in the cancel-follow dialog whether to unfollow the shop.
 */
final class ArrowClickListener implements OnClickListener
{
	final ShopDynamicAdapter2 holder;
	final ShopActivity activity;
	final ShopDynamicInfo shop;

	ArrowClickListener(ShopDynamicAdapter2 holder, ShopActivity activity, ShopDynamicInfo shop){
		this.holder = holder;
		this.activity = activity;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		// The event value is the default tab id and the activity id joined by an underscore, so
		// tab 3 and activity 88 give "3_88". The last argument carries the activity's shop id as
		// text.
		JDMtaUtils.sendCommonData(holder.holder.fragment.mActivity, "ShopDynamicState_ArrowButton",
	                holder.holder.fragment.getDefaultTabId()+"_"+activity.activityId, "", holder.holder.fragment.mActivity,
					"", "", "", "ShopDynamicState_Main", ""+activity.shopId);
		new CancelConcernDialog(holder.holder.fragment.mActivity).show(new FollowCancelCallback(holder, activity, shop));
	}
}
