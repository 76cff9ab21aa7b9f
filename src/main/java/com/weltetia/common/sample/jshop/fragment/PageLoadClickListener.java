/*
 * Click listener that asks the fragment to load a page through the static loadPage helper, passing
 * the fixed value 30 each time.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

final class PageLoadClickListener implements View.OnClickListener {
	final JshopProductListFrament fragment;

	PageLoadClickListener(JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		JshopProductListFrament.loadPage(fragment, 30);
	}
}
