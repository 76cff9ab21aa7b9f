/*
 * Keeps the feeds tab strip in step with the pager. On a page change, it checks the radio button
 * whose id equals the page index and then centres that tab.
 */
package com.weltetia.common.babel.view.view.multi;

import android.support.v4.view.ViewPager;

/**
 * feeds页的翻页：选中同序号的tab，并让它留在tab条中间
 */
class FeedsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final BabelHorizontalFeedsTab tab;

    FeedsPageChangeListener(BabelHorizontalFeedsTab tab) {
        this.tab = tab;
    }

    @Override
    public void onPageSelected(int position) {
        // Radio ids must equal page positions for this check. A null group skips the check but
        // still centres the tab.
        if (tab.radioGroup != null && tab.radioGroup.getCheckedRadioButtonId() != position) {
            tab.radioGroup.check(position);
        }
        tab.keepSelectedTabInCenter(position);
    }
}
