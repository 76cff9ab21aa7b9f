/*
 * Runnable that switches the more-products screen to its error state: the grid and title are
 * hidden, and the error view is shown filled with the activity's empty-view content.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

class ShowRetryViewRunnable implements Runnable {
	private final MoreProductsHolder holder;
	
	ShowRetryViewRunnable(MoreProductsHolder holder) {
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.activity.productGrid.setVisibility(View.GONE);
		holder.activity.titleLayout.setVisibility(View.GONE);
		holder.activity.errorView.setVisibility(View.VISIBLE);
		holder.activity.showEmptyView();
	}
}
