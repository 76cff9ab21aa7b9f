package com.weltetia.common.sample.MagicIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the pager indicator library that the good-shop page names (unserved): a frame that
 * holds one navigator and hands it the pager's selected page.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the navigator that draws the titles, in place of any earlier one. */
    public void a(CommonNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.build();
        }
    }

    void onPageSelected(int position) {
        if (navigator != null) {
            navigator.select(position);
        }
    }
}
