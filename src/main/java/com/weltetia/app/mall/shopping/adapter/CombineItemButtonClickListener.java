/*
 * Forwards a tap on the surrounding area to the holder's cart button, triggering whatever listener
 * that button holds.
 */
package com.weltetia.app.mall.shopping.adapter;

import android.view.View;

final class CombineItemButtonClickListener implements View.OnClickListener
{
	final CombineOrderAdapter.CombineOrderViewHolder holder;
	CombineItemButtonClickListener(final CombineOrderAdapter.CombineOrderViewHolder holder)
	{
		this.holder = holder;
	}
	public void onClick(View v) {
		holder.cartButton.performClick();
	}
}
