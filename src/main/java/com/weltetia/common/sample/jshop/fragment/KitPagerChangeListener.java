/*
 * Keeps a kit's product pager out of its last four pages. When a page at or beyond the count minus
 * four is selected, the pager is moved back to that index.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.support.v4.view.ViewPager;

import com.weltetia.common.sample.jshop.ui.JshopViewPager;

final class KitPagerChangeListener implements ViewPager.OnPageChangeListener {
	final PromotionKitPageLoader presenter;
	final JshopViewPager         pager;

	KitPagerChangeListener(PromotionKitPageLoader presenter, JshopViewPager pager) {
		this.presenter = presenter;
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// With 10 pages, selecting index 6, 7, 8 or 9 jumps back to 6.
		if (arg0 >= (pager.getAdapter().getCount() - 4)) {
			pager.setCurrentItem(pager.getAdapter().getCount() - 4);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
