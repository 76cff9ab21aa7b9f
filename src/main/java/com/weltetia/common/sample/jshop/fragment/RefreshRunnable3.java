/*
 * Runnable that reapplies the fragment's current sortType through the static applySort helper when
 * run.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RefreshRunnable3 implements Runnable {
	final JshopProductListFrament fragment;

	RefreshRunnable3(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		JshopProductListFrament.applySort(fragment, fragment.sortType);
	}
}
