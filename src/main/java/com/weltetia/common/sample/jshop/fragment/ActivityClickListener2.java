/*
 * Opens the detail page for one shop activity when its view is clicked. The page is built from the
 * fragment's title, shopId and venderId plus the item's activityType and activityId, with the last
 * flag false. Unlike CommentClickListener2, no tracking event is sent first.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.sample.jshop.util.ShopUtils;

final class ActivityClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final ShopDynamicInfo.ShopActivity item;

	ActivityClickListener2(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item)
	{
		this.owner = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View view)
	{
		// The empty-string concatenation turns the numeric type and id into strings, so an
		// activityType of 3 is passed as "3".
		ShopUtils.openDynamicDetail(owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.titleText, owner.owner.dynamicFragment.shopId, owner.owner.dynamicFragment.venderId, "" + this.item.activityType, "" + this.item.activityId, false);
	}
}
