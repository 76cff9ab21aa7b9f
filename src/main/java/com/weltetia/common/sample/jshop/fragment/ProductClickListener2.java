/*
 * Handles a click on one product cell of an activity, or on the cell that stands for "more",
 * chosen by isMore. A product click sends a ShopIndependentDynamicState_Product event and opens
 * that ware through the fragment. A "more" click sends the More event and routes by activityType
 * exactly as MoreClickListener does.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.JShopDynamicMoreProductsActivity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final boolean isMore;
	final ShopDynamicInfo.ShopActivity item;
	final ShopDynamicInfo.ShopActivity.ProductItem sku;
	/**
	 * This is the product's index within the activity, used only in the tracking label.
	 */
	final int position;

	ProductClickListener2(DynamicItemAdapter adapter, boolean isMore, ShopDynamicInfo.ShopActivity item, ShopDynamicInfo.ShopActivity.ProductItem product, int position)
	{
		this.owner = adapter;
		this.isMore = isMore;
		this.item = item;
		this.sku = product;
		this.position = position;
	}
	@Override
	public final void onClick(View view)
	{
		// sku is read only in this branch, so the "more" path never touches it.
		if (!this.isMore)
		{
			// The label adds wareId and position to the activity id and type. For example,
			// activity 42, type 3, ware 1001 at position 2 gives "42_3_1001_2_" followed by the
			// type name. The target is the class name from PDHelper.
			JDMtaUtils.sendCommonData(this.owner.owner.dynamicFragment.mActivity, "ShopIndependentDynamicState_Product", this.item.activityId + "_" + this.item.activityType + "_" + this.sku.wareId + "_" + this.position + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.activityType)), "", this.owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.generateMtaPageParam(), PDHelper.getPDClassName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
			owner.owner.dynamicFragment.openFavoriteWare(this.sku);
		}
		else
		{
			// This is the same event, label and target as in MoreClickListener, so both entry
			// points report identically.
			JDMtaUtils.sendCommonData(this.owner.owner.dynamicFragment.mActivity, "ShopIndependentDynamicState_More", this.item.activityId + "_" + this.item.activityType + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.activityType)), "", this.owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.generateMtaPageParam(), JShopDynamicMoreProductsActivity.class.getName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
			// Type 7 opens mUrl, type 5 starts the brand activity with "brand_id", and every other
			// type opens the detail page with the flag false.
			if (this.item.activityType == 7)
			{
				ShopUtils.openUrl(this.owner.owner.dynamicFragment.mActivity, this.item.mUrl);
			}
			else if (this.item.activityType == 5)
			{
				Intent intent = new Intent(this.owner.owner.dynamicFragment.mActivity, MiaoShaBrandInnerActivity.class);
				intent.putExtra("brand_id", this.item.brandId);
				this.owner.owner.dynamicFragment.mActivity.startActivity(intent);
			}
			else
			{
				ShopUtils.openDynamicDetail(this.owner.owner.dynamicFragment.mActivity, this.owner.owner.dynamicFragment.titleText, this.owner.owner.dynamicFragment.shopId, this.owner.owner.dynamicFragment.venderId, "" + this.item.activityType, "" + this.item.activityId, false);
			}
		}
	}
}
