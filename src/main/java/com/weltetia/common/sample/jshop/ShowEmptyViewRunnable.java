/*
 * Runnable that switches the more-products screen to its error state: the grid and title are
 * hidden, and the error view is shown with the activity's network-error content.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class ShowEmptyViewRunnable implements Runnable {
	final MoreProductsHolder holder;
	
	ShowEmptyViewRunnable(MoreProductsHolder holder) {
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.activity.productGrid.setVisibility(View.GONE);
		holder.activity.titleLayout.setVisibility(View.GONE);
		holder.activity.errorView.setVisibility(View.VISIBLE);
		holder.activity.showNetworkError();
	}
}
