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
		// show means the result is empty. The empty state is refreshed first, then the list and
		// to-top button are hidden.
		if (show) {
			JshopProductListFrament.updateEmptyState(fragment);
			// These views are null-checked because they may not exist when this runs.
			if (fragment.productListView != null) {
				fragment.productListView.setVisibility(View.GONE);
			}
			if (fragment.toTopLayout != null) {
				fragment.toTopLayout.setVisibility(View.GONE);
			}
		} else {
			if (fragment.emptyScrollView != null) {
				fragment.emptyScrollView.setVisibility(View.GONE);
			}
			if (fragment.productListView != null) {
				fragment.productListView.setVisibility(View.VISIBLE);
			}
		}
	}
}
