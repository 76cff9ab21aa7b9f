/*
 * Handles a click on an activity's "more" entry. It sends a ShopIndependentDynamicState_More
 * tracking event and then routes by activityType. Type 7 opens the item's mUrl, type 5 starts
 * MiaoShaBrandInnerActivity with the brand id, and any other type opens the dynamic detail page
 * with the flag false. ProductClickListener2 repeats this same routing when its isMore is true.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.sample.jshop.JShopDynamicMoreProductsActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MoreClickListener implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final ShopDynamicInfo.ShopActivity item;

	MoreClickListener(DynamicItemAdapter adapter, ShopDynamicInfo.ShopActivity item)
	{
		this.owner = adapter;
		this.item = item;
	}
	@Override
	public final void onClick(View view)
	{
		// The event label is activityId, activityType and the type name from ShopUtils joined by
		// underscores. For example, id 42 and type 3 give "42_3_" followed by that name. The
		// target class is reported as JShopDynamicMoreProductsActivity whatever branch runs next.
		JDMtaUtils.sendCommonData(owner.owner.dynamicFragment.mActivity, "ShopIndependentDynamicState_More", this.item.activityId + "_" + this.item.activityType + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.activityType)), "", owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.generateMtaPageParam(), JShopDynamicMoreProductsActivity.class.getName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
		if (this.item.activityType == 7)
		{
			ShopUtils.openUrl(owner.owner.dynamicFragment.mActivity, this.item.mUrl);
		}
		else if (this.item.activityType == 5)
		{
			Intent intent = new Intent(owner.owner.dynamicFragment.mActivity, MiaoShaBrandInnerActivity.class);
			// The brand id goes under the "brand_id" extra, which is the only data the started
			// activity receives from here.
			intent.putExtra("brand_id", this.item.brandId);
			owner.owner.dynamicFragment.mActivity.startActivity(intent);
		}
		else
		{
			ShopUtils.openDynamicDetail(owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.titleText, owner.owner.dynamicFragment.shopId, owner.owner.dynamicFragment.venderId, "" + this.item.activityType, "" + this.item.activityId, false);
		}
	}
}
