package com.weltetia.common.sample.MagicIndicator;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the pager indicator library (unserved): the titles that a navigator shows.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view of one page; the navigator marks the selected one with setSelected. */
    public abstract View getTitleView(Context context, int index);
}
