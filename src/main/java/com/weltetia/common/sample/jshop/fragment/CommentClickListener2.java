/*
 * Handles a click on an activity's comment entry. It first sends a
 * ShopIndependentDynamicState_Comment tracking event with the shopId. It then opens the same
 * dynamic detail page as ActivityClickListener2, but with the final flag set to true instead of
 * false.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final ShopDynamicInfo.ShopActivity item;

	CommentClickListener2(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item)
	{
		this.owner = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View view)
	{
		JDMtaUtils.sendCommonData(owner.owner.dynamicFragment.mActivity, "ShopIndependentDynamicState_Comment", "", "", owner.owner.dynamicFragment.mActivity, "", "", "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
		// The true last argument is the only difference from a plain activity click's detail call.
		ShopUtils.openDynamicDetail(owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.titleText, owner.owner.dynamicFragment.shopId, owner.owner.dynamicFragment.venderId, "" + this.item.activityType, "" + this.item.activityId, true);
	}
}
