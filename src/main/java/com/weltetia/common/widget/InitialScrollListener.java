/*
 * Scrolls the tab strip to the pager's current tab once, on the first global layout, when child
 * positions are known.
 */
package com.weltetia.common.widget;

import android.view.ViewTreeObserver;

class InitialScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    InitialScrollListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Unregistering first makes this run only once. Otherwise each later layout pass would
        // scroll back to the pager's page again.
        this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.tabStrip.currentPosition = this.tabStrip.pager.getCurrentItem();
        this.tabStrip.scrollToChild(this.tabStrip.currentPosition, 0);
    }
}
