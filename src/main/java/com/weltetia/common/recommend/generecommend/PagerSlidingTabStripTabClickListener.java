/*
 * Forwards a click on one tab to the strip's onTabClick, passing the index fixed when the listener
 * was built.
 */
package com.weltetia.common.recommend.generecommend;

import android.view.View;

class PagerSlidingTabStripTabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    final int pos;

    PagerSlidingTabStripTabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int i) {
        this.tabStrip = pagerSlidingTabStrip;
        this.pos = i;
    }

    @Override
    public void onClick(View view) {
        this.tabStrip.onTabClick(this.pos);
    }
}
