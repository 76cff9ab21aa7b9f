package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

/**
 * Forwards any click to holder.secKillLayout, so that view's own listener does the work. The clicked
 * view and owner are not read.
 */
final class DelegateClickListener2 implements View.OnClickListener {
	final DynamicItemAdapter owner;
	final JShopIndependentDynamicFragment.SecKillViewHolder holder;

	DelegateClickListener2(DynamicItemAdapter adapter, JShopIndependentDynamicFragment.SecKillViewHolder holder)
	{
		this.owner = adapter;
		this.holder = holder;
	}
	@Override
	public final void onClick(View view)
	{
		holder.secKillLayout.performClick();
	}
}
