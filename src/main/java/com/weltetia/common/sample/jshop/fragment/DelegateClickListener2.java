package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * Forwards any click to holder.secKillLayout, so that view's own listener does the work. The clicked
 * view and owner are not read.
 */
final class DelegateClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final JShopIndependentDynamicFragment.SecKillViewHolder holder;

	DelegateClickListener2(DynamicItemAdapter paramDynamicItemAdapter, JShopIndependentDynamicFragment.SecKillViewHolder paramShopItemHolder)
	{
		this.owner = paramDynamicItemAdapter;
		this.holder = paramShopItemHolder;
	}
	@Override
	public final void onClick(View paramView)
	{
		holder.secKillLayout.performClick();
	}
}
