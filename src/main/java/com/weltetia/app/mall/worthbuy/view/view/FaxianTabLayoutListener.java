package com.weltetia.app.mall.worthbuy.view.view;

import android.view.ViewTreeObserver;

/**
 * Once the rebuilt tabs are laid out, selects the pager's current tab and scrolls it into view.
 */
final class FaxianTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FaxianCustomPagerSlidingTab tabStrip;

	FaxianTabLayoutListener(FaxianCustomPagerSlidingTab tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onGlobalLayout() {
		tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tabStrip.updateTabLayout();
	}
}
