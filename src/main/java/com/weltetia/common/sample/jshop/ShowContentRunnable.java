/*
 * Runnable that switches the more-products screen to its content state: the grid and title are
 * shown and the error view is hidden. It changes views, so it must run on the UI thread.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class ShowContentRunnable implements Runnable{
	final MoreProductsHolder holder;
	
	ShowContentRunnable(MoreProductsHolder holder) {
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.activity.productGrid.setVisibility(View.VISIBLE);
		holder.activity.titleLayout.setVisibility(View.VISIBLE);
		holder.activity.errorView.setVisibility(View.GONE);
	}
}
