package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;

/**
 * Opens the shop page for the item's type and itemId with the final flag false. Unlike the other
 * item clicks, it logs nothing first.
 */
final class ActivityClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final ShopDynamicInfo.ShopActivity item;

	ActivityClickListener2(DynamicItemAdapter paramDynamicItemAdapter, ShopDynamicInfo.ShopActivity paramDynamicItem)
	{
		this.owner = paramDynamicItemAdapter;
		this.item = paramDynamicItem;
	}
	@Override
	public final void onClick(View paramView)
	{
		ShopUtils.openDynamicDetail(owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.titleText, owner.owner.dynamicFragment.shopId, owner.owner.dynamicFragment.venderId, "" + this.item.activityType, "" + this.item.activityId, false);
	}
}
