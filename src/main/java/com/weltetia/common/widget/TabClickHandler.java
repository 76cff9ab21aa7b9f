/*
 * Handles clicks for one fixed tab index. It first notifies the strip's tabClickListener, if set,
 * with the view and that index, then moves the pager to the matching page.
 */
package com.weltetia.common.widget;

import android.view.View;

class TabClickHandler implements View.OnClickListener {
    final int position;
    final PagerSlidingTabStrip tabStrip;

    TabClickHandler(PagerSlidingTabStrip pagerSlidingTabStrip, int position) {
        this.tabStrip = pagerSlidingTabStrip;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.tabStrip.tabClickListener != null) {
            this.tabStrip.tabClickListener.onClick(v, this.position);
        }
        // Runs even without a listener. The strip's isViewPagerSmoothScroll flag decides whether
        // the page change animates.
        this.tabStrip.pager.setCurrentItem(this.position, this.tabStrip.isViewPagerSmoothScroll);
    }
}
