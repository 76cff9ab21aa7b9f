package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.design.JDNestedListView;
import com.weltetia.corelib.utils.Log;

final class ScrollEventListener implements JDNestedListView.ScrollListener {
	final JshopProductListFrament fragment;

	ScrollEventListener(final JshopProductListFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSwipeDown() {
		// Inside JshopMainShopActivity both swipes are ignored.
		if (!(fragment.mActivity instanceof JshopMainShopActivity)) {
			// This reacts only once the adapter reports its data as loaded.
			if (fragment.productAdapter.isLoaded()) {
				Log.d("JshopProductListFrament",
								"=====onUp======");
				fragment.scrollToTopDelayed(true);
			}
		}
	}

	@Override
	public final void onSwipeUp() {
		if (!(fragment.mActivity instanceof JshopMainShopActivity)) {
			Log.d(
					"JshopProductListFrament",
					"=====onDown======");
			// This fires only when the first visible position is above 1, so small scrolls at the
			// very top do nothing.
			if (fragment.productAdapter.isLoaded()
					&& fragment.productListView.getFirstVisiblePosition() > 1) {
				fragment.scrollToTopDelayed(false);
			}
		}
	}
}
