/*
 * Sets a scrolling child's vertical offset from an app bar dependency whose behavior is an
 * AppBarLayout.Behavior. With a nonzero WV() and an AppBarLayout dependency, c passes expandedMax,
 * collapsedMin and the fraction of the scroll range covered to a_2.d. Otherwise it adds the
 * dependency's height less WV() to WR().
 */
package com.weltetia.common.sample.jshop.design;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class JShopHomeTabBehavior extends AppBarLayout.ScrollingViewBehavior {
    public JShopHomeTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean c(CoordinatorLayout parent, View child, View dependency) {
        // Dependencies with any other behavior leave the child's offset untouched.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            int appBarOffset = ((AppBarLayout.Behavior) behavior).WR();
            int expandedMax = dependency.getHeight() - WV();
            int collapsedMin = parent.getHeight() - child.getHeight();
            Log.d("JShopHomeTabBehavior", String.format("appBarOffset:%d, expandedMax:%d, collapsedMin:%d, dependency.getHeight:%d"
                    , appBarOffset, expandedMax, collapsedMin, dependency.getHeight()));

            if (WV() != 0 && dependency instanceof AppBarLayout) {
                int totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
                // Example: WR() of -150 with a range of 300 gives a fraction of 0.5.
                int targetOffset = a_2.d(expandedMax, collapsedMin, Math.abs(appBarOffset) / (float) totalScrollRange);
                setTopAndBottomOffset(targetOffset);
            } else {
                final int targetOffset = appBarOffset + (dependency.getHeight() - WV());
                setTopAndBottomOffset(targetOffset);
            }
        }
        // Returns false on every path, whether or not an offset was set.
        return false;
    }
}
