package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.sample.jshop.model.DynamicItem;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThumbClickListener3 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final JShopIndependentDynamicFragment.ShopItemHolder holder;
	final DynamicItem item;

	ThumbClickListener3(DynamicItemAdapter paramDynamicItemAdapter, JShopIndependentDynamicFragment.ShopItemHolder paramShopItemHolder, DynamicItem paramDynamicItem)
	{
		this.owner = paramDynamicItemAdapter;
		this.holder = paramShopItemHolder;
		this.item = paramDynamicItem;
	}
	@Override
	public final void onClick(View paramView)
	{
		// A logged-out user goes through login first, and ThumbLoginRunnable2 then runs instead of
		// the steps below.
		if (!LoginUserBase.hasLogin())
			LoginUserHelper.getInstance().executeLoginRunnable(((JShopIndependentDynamicFragment)owner.owner.dynamicFragment).thisActivity, new ThumbLoginRunnable2(this));
		else
		{
			// The label is "0" when the item is already liked and "1" otherwise. It is read before
			// access$6500 runs.
			JDMtaUtils.sendCommonData(owner.owner.dynamicFragment.hostActivity, "ShopIndependentDynamicState_ThumbIcon", this.item.liked ? "0" : "1", "", owner.owner.dynamicFragment.hostActivity, owner.owner.dynamicFragment.shopId, "", "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
			DynamicItemAdapter.access$6500(owner, item);
			owner.updateThumbState(this.holder.subtitleText, this.item);
			// item.liked is read after access$6500 and updateThumbState, so it carries any change
			// they made.
			DynamicItemAdapter.access$4300(owner, this.holder.subtitleText, this.item.contentId, this.item.liked, String.valueOf(this.item.itemId), this.item.thumbId, owner.owner.dynamicFragment.venderId);
		}
	}
}
