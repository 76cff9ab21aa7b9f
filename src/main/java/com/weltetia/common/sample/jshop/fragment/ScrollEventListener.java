/*
 * Shows or hides the back-to-top control from the list's scroll direction, only when the fragment
 * is not hosted in JshopMainShopActivity and the list helper reports loaded data.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.design.JDNestedListView;
import com.weltetia.corelib.utils.Log;

final class ScrollEventListener implements JDNestedListView.ScrollDirectionListener {
	final JshopProductListFrament fragment;

	ScrollEventListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollDown() {
		if (!(fragment.activity instanceof JshopMainShopActivity)) {
			if (fragment.productListHelper.isLoaded) {
				Log.d("JshopProductListFrament",
								"=====onUp======");
				fragment.setToTopVisible(true);
			}
		}
	}

	@Override
	public final void onScrollUp() {
		if (!(fragment.activity instanceof JshopMainShopActivity)) {
			Log.d(
					"JshopProductListFrament",
					"=====onDown======");
			// Hiding also needs the first visible position above 1, so with row 0 or 1 at the top
			// an upward scroll leaves the control as it is.
			if (fragment.productListHelper.isLoaded
					&& fragment.productList.getFirstVisiblePosition() > 1) {
				fragment.setToTopVisible(false);
			}
		}
	}
}
