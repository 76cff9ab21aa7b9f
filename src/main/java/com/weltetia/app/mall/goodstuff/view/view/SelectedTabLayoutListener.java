/*
 * One-shot layout listener added by notifyDataSetChanged: once tabs are laid out it syncs
 * selectedPosition with the pager's current page and scrolls to that tab.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.view.ViewTreeObserver;

/**
 * 选中tab
 */
class SelectedTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoodStuffPagerSlidingTabStrip owner;

    SelectedTabLayoutListener(GoodStuffPagerSlidingTabStrip goodStuffPagerSlidingTabStrip) {
        this.owner = goodStuffPagerSlidingTabStrip;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs only once per registration.
        owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        owner.selectedPosition = owner.pager.getCurrentItem();
        owner.scrollToChild(owner.selectedPosition, 0);
    }
}
