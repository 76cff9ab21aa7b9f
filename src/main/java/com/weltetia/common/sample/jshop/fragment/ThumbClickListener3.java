/*
 * Handles a click on the thumb (praise) icon of a sec-kill activity. A user who is not logged in
 * is sent through the login helper with a ThumbLoginRunnable2. A logged-in user gets a tracking
 * event, a local toggle of the praise state, a rebind of the count text and an updatePraiseCount
 * call that uses the new state.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ThumbClickListener3 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final JShopIndependentDynamicFragment.SecKillViewHolder holder;
	final ShopDynamicInfo.ShopActivity item;

	ThumbClickListener3(DynamicItemAdapter adapter, JShopIndependentDynamicFragment.SecKillViewHolder holder, ShopDynamicInfo.ShopActivity item)
	{
		this.owner = adapter;
		this.holder = holder;
		this.item = item;
	}
	@Override
	public final void onClick(View view)
	{
		// The cast needs dynamicFragment to be a JShopIndependentDynamicFragment, since
		// thisActivity is read from that type.
		if (!LoginUserBase.hasLogin())
			LoginUserHelper.getInstance().executeLoginRunnable(((JShopIndependentDynamicFragment)owner.owner.dynamicFragment).thisActivity, new ThumbLoginRunnable2(this));
		else
		{
			// The label is worked out before toggleLiked runs, so it reflects the state at click
			// time. An item already praised sends "0", and one not yet praised sends "1".
			JDMtaUtils.sendCommonData(owner.owner.dynamicFragment.mActivity, "ShopIndependentDynamicState_ThumbIcon", this.item.hadPraised ? "0" : "1", "", owner.owner.dynamicFragment.mActivity, owner.owner.dynamicFragment.shopId, "", "", "MyFollow_ShopIndependentDynamicState", owner.owner.dynamicFragment.shopId);
			// The toggle must come before bindGoodCount, so the text shows the changed state.
			DynamicItemAdapter.toggleLiked(owner, item);
			owner.bindGoodCount(this.holder.oldPriceText, this.item);
			// item.hadPraised is read after access$6500 and updateThumbState, so it carries any change
			// they made.
			DynamicItemAdapter.updatePraiseCount(owner, this.holder.oldPriceText, this.item.praiseCount, this.item.hadPraised, String.valueOf(this.item.activityId), this.item.validTime, owner.owner.dynamicFragment.venderId);
		}
	}
}
