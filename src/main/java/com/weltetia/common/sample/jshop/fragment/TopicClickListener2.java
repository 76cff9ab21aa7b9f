/*
 * Handles a click on an activity's topic entry. It sends a ShopIndependentDynamicState_Topic
 * tracking event, labelled activityId_activityType_typeName and naming WebActivity as the target,
 * and then opens the item's mUrl through ShopUtils.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TopicClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final ShopDynamicInfo.ShopActivity item;

	TopicClickListener2(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item)
	{
		this.owner = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View view)
	{
		JDMtaUtils.sendCommonData(owner.owner.dynamicFragment.mActivity, "ShopIndependentDynamicState_Topic", this.item.activityId + "_" + this.item.activityType + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.activityType)), "", owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.generateMtaPageParam(), WebActivity.class.getName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
		// The URL is opened after the event is sent, whatever the activityType is.
		ShopUtils.openUrl(owner.owner.dynamicFragment.mActivity, this.item.mUrl);
	}
}
