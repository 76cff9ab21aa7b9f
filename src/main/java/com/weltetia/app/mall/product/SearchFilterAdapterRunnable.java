/*
 * When run, attaches the filter adapter to the filter list view.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class SearchFilterAdapterRunnable implements Runnable {
	final SearchFilterFragment fragment;

	SearchFilterAdapterRunnable(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.filterListView.setAdapter(fragment.filterAdapter);
		// The divider is shown only for a visible, non-empty list and is never hidden here.
		if (fragment.filterListView.getVisibility() == View.VISIBLE && fragment.filterAdapter.getCount() > 0) {
			fragment.filterListDivider.setVisibility(View.VISIBLE);
		}
	}
}
