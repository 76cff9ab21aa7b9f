/*
 * Runnable that calls the fragment's static refreshFilter for its own fragment.
 */
package com.weltetia.app.mall.product;

final class SearchFilterRefreshRunnable implements Runnable {
	final SearchFilterFragment fragment;

	SearchFilterRefreshRunnable(SearchFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		SearchFilterFragment.refreshFilter(fragment);
	}
}
