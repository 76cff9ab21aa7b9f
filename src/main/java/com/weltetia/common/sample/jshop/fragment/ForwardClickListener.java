/*
 * Handles the forward button by performing a click on the item's infoLayout, so the forward button
 * takes on whatever click behaviour infoLayout has.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
	final ShopDynamicAdapter outer;
	final JShopHotFragment.ProductViewHolder holder;
	
	ForwardClickListener(ShopDynamicAdapter outer,JShopHotFragment.ProductViewHolder holder){
		this.outer=outer;
		this.holder=holder;
	}

	@Override
	public final void onClick(View v) {
		// Hands the click on to the item's info container
		holder.infoLayout.performClick();
	}
	
}
