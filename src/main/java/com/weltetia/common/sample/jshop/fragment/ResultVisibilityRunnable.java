/*
 * Swaps between the empty state and the product list: when show is true it shows the empty view
 * and hides the list and back-to-top layout, otherwise it hides the empty view and shows the list.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class ResultVisibilityRunnable implements Runnable {
	final JshopProductListFrament fragment;
	final boolean show;

	ResultVisibilityRunnable(final JshopProductListFrament fragment,
			final boolean show) {
		this.fragment = fragment;
		this.show = show;
	}

	@Override
	public final void run() {
		if (show) {
			fragment.showEmptyView();
			if (fragment.productList != null) {
				fragment.productList.setVisibility(View.GONE);
			}
			if (fragment.toTopLayout != null) {
				fragment.toTopLayout.setVisibility(View.GONE);
			}
		} else {
			if (fragment.emptyView != null) {
				fragment.emptyView.setVisibility(View.GONE);
			}
			if (fragment.productList != null) {
				fragment.productList.setVisibility(View.VISIBLE);
			}
		}
	}
}
