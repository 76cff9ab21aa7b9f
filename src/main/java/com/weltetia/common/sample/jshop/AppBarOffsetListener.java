/*
 * Turns app bar offset changes into a header alpha for the tabs fragment and records the latest
 * offset on the activity. Alpha stays 1 until the bar scrolls past the layout's original range,
 * then falls by the share of the increment used up.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.sample.jshop.design.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    AppBarOffsetListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onOffsetChanged(int verticalOffset) {
        float alpha = 1.0f;

        final int range = activity.scrollLayout.getOrigiRange();

        // verticalOffset is zero or negative as the bar collapses; e.g. offset -150 with range 100
        // and increment 200 gives offset 50 and alpha 0.75.
        if ((0 - verticalOffset) > range) {
            final int offset = 0 - verticalOffset - range;
            alpha = (1 - offset / (float) activity.scrollLayout.getIncrement());
            String.format("incre scroll verticalOffset:%d, offset:%d, persent:%f",
                    verticalOffset, offset, alpha);
        } else
            String.format("normal scroll verticalOffset:%d", verticalOffset);
        if (activity.tabsFragment != null)
            activity.tabsFragment.onHeaderScroll(alpha, activity.scrollLayout.getIncrement());

        activity.lastOffset = verticalOffset;
    }
}
