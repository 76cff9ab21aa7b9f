package com.weltetia.common.sample.jshop.fragment;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBrandInnerActivity;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.JShopDynamicMoreProductsActivity;
import com.weltetia.common.sample.jshop.model.DynamicItem;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Click handler for one product cell of a dynamic item, or for the item's "more" entry when isMore
 * is true.
 */
final class ProductClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final boolean isMore;
	final DynamicItem item;
	final DynamicItem.DynamicProduct sku;
	final int position;

	ProductClickListener2(DynamicItemAdapter paramDynamicItemAdapter, boolean paramBoolean, DynamicItem paramDynamicItem, DynamicItem.DynamicProduct paramDynamicProduct, int paramInt)
	{
		this.owner = paramDynamicItemAdapter;
		this.isMore = paramBoolean;
		this.item = paramDynamicItem;
		this.sku = paramDynamicProduct;
		this.position = paramInt;
	}
	@Override
	public final void onClick(View paramView)
	{
		if (!this.isMore)
		{
			// The tracking label joins itemId, type, wareId, position and the formatted type with
			// underscores: itemId 12, type 3, wareId 456 and position 0 give "12_3_456_0_"
			// followed by the formatted type.
			JDMtaUtils.sendCommonData(this.owner.owner.dynamicFragment.hostActivity, "ShopIndependentDynamicState_Product", this.item.itemId + "_" + this.item.type + "_" + this.sku.wareId + "_" + this.position + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.type)), "", this.owner.owner.dynamicFragment.hostActivity, owner.owner.dynamicFragment.generateJDMtaPageParam(), PDHelper.getPDClassName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
			JShopIndependentDynamicFragment.access$6700(owner.owner.dynamicFragment, this.sku);
		}
		else
		{
			// The "more" click logs without wareId or position, then routes by item type exactly
			// as MoreClickListener does, so keep the two in step.
			JDMtaUtils.sendCommonData(this.owner.owner.dynamicFragment.hostActivity, "ShopIndependentDynamicState_More", this.item.itemId + "_" + this.item.type + "_" + ShopUtils.getActivityTypeName(String.valueOf(this.item.type)), "", this.owner.owner.dynamicFragment.hostActivity, owner.owner.dynamicFragment.generateJDMtaPageParam(), JShopDynamicMoreProductsActivity.class.getName(), "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
			if (this.item.type == 7)
			{
				ShopUtils.openUrl(this.owner.owner.dynamicFragment.hostActivity, this.item.mUrl);
			}
			else if (this.item.type == 5)
			{
				Intent intent = new Intent(this.owner.owner.dynamicFragment.hostActivity, MiaoShaBrandInnerActivity.class);
				intent.putExtra("brand_id", this.item.brandId);
				this.owner.owner.dynamicFragment.hostActivity.startActivity(intent);
			}
			else
			{
				// The final false differs from the comment click, which passes true to the same
				// call.
				ShopUtils.openDynamicDetail(this.owner.owner.dynamicFragment.hostActivity, this.owner.owner.dynamicFragment.titleText, this.owner.owner.dynamicFragment.shopId, this.owner.owner.dynamicFragment.venderId, "" + this.item.type, "" + this.item.itemId, false);
			}
		}
	}
}
