package com.weltetia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

/**
 * A gallery whose selected item sits at its left edge (after the padding) instead of its centre.
 */
public class JDGalleryLeft extends Gallery {

    public JDGalleryLeft(Context context) {
        super(context);
    }

    public JDGalleryLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View selected = getSelectedView();
        if (selected == null) {
            return;
        }
        int dx = getPaddingLeft() - selected.getLeft();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
    }
}
