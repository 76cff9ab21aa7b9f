/*
 * Sets a view's left and top margins and reapplies its width and height as new RelativeLayout
 * parameters.
 */
package com.weltetia.app.mall.settlement.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Places a view inside a RelativeLayout by its top-left corner.
 */
public class RegionFormatter {

    public static void setViewPosition(View view, int left, int top) {
        // Only width and height are copied from the view's current params, which must exist. Any
        // earlier RelativeLayout rules are not carried over.
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        margins.setMargins(left, top, margins.rightMargin, margins.bottomMargin);
        view.setLayoutParams(new RelativeLayout.LayoutParams(margins));
    }
}
