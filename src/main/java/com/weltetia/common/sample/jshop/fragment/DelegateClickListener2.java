package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * Forwards any click to holder.priceLayout, so that view's own listener does the work. The clicked
 * view and owner are not read.
 */
final class DelegateClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final JShopIndependentDynamicFragment.ShopItemHolder holder;

	DelegateClickListener2(DynamicItemAdapter paramDynamicItemAdapter, JShopIndependentDynamicFragment.ShopItemHolder paramShopItemHolder)
	{
		this.owner = paramDynamicItemAdapter;
		this.holder = paramShopItemHolder;
	}
	@Override
	public final void onClick(View paramView)
	{
		holder.priceLayout.performClick();
	}
}
