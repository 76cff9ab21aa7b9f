package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the served grid with header and footer views
 * (in.srain.cube:grid-view-with-header-footer); the layouts and callers use this name.
 */
public class GridViewWithHeaderAndFooter extends in.srain.cube.views.GridViewWithHeaderAndFooter {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The width of one column; the pull-to-refresh grids override it for platforms without
     * getColumnWidth.
     */
    public int getColumnWidthCompatible() {
        return getColumnWidth();
    }
}
