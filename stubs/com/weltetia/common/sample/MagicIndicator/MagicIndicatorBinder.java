package com.weltetia.common.sample.MagicIndicator;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for the pager indicator library (unserved): lets an indicator follow a pager's pages.
 */
public class MagicIndicatorBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        indicator.onPageSelected(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
