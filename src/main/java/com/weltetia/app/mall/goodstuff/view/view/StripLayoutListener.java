/*
 * After a global layout, syncs the tab strip's selected position to the pager's current page once
 * and scrolls to that tab.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.view.ViewTreeObserver;

final class StripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodStuffPagerSlidingTabStrip strip;

    StripLayoutListener(GoodStuffPagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistered first so that later layout passes leave the strip's scroll position alone.
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.strip.selectedPosition = this.strip.viewPager.getCurrentItem();
        this.strip.scrollToTab(this.strip.selectedPosition, 0);
    }
}
